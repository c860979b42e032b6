/*
 * Opens the online customer-service chat. imChatUtil stores a fragment manager and a new loading
 * dialog in static fields and checks READ_PHONE_STATE. If the permission is already granted, init
 * checks the network, shows the loading dialog, and either fetches the peer list at once (SDK
 * already started) or starts the SDK on a worker thread that fetches the peers once it succeeds.
 * The peer list decides between a chooser dialog and opening ChatActivity directly. If the
 * permission has to be requested instead, nothing more happens here.
 */
package com.nortalor.insbuykeep.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppContext;
import com.nortalor.onlineservice.ChatActivity;
import com.nortalor.onlineservice.LoadingFragmentDialog;
import com.nortalor.onlineservice.PeerDialog2;
import com.telnedex.library.Constants;
import com.telnedex.library.util.PreferenceUtil;
import com.moor.imkf.GetPeersListener;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.InitListener;
import com.moor.imkf.model.entity.Peer;
import com.moor.imkf.utils.NetUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 在线客服
 */

public class IMChatUtil {
    /**
     * Replaced on every imChatUtil call and read later by init and by the peer callback.
     */
    public static FragmentManager fragmentManager;
    /**
     * A new instance on every imChatUtil call, so callbacks close the dialog of the latest call.
     */
    public static LoadingFragmentDialog loadingDialog;
    /**请求电话读写权限的响应码*/
    private static final int READ_PHONE_STATS_CODE = 4369;
    /**
     * 客服中心
     */
    public static void imChatUtil(Activity activity, FragmentManager manager) {
        fragmentManager = manager;
        loadingDialog = new LoadingFragmentDialog();
        // Below API 23, permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M  //如果版本低于23，则无须同意权限，直接调用初始化
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)//如果已经获取到READ_PHONE_STATE权限
        {
            init(activity);//初始化
        } else{//如果未获得相应权限
            // The request is asynchronous, and init is not called from here.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATS_CODE);//申请权限
        }
    }

    private static void init(final Activity activity) {
        // Checked before the loading dialog appears, so an offline user sees only the toast.
        if (!NetUtils.hasDataConnection(activity)) {
            Toast.makeText(activity, "当前没有网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        // The isAdded guard avoids showing the same fragment twice.
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(fragmentManager, "");
        }
        // When the SDK is already started, the loading dialog is closed right away and the peers
        // are fetched.
        if (AppContext.isKFSDK) {//sdk初始化过
            loadingDialog.dismiss();
            getPeers(activity);
        } else {
            startKFService(activity);
        }
    }

    /**
     * 获取客服列表
     */
    private static void getPeers(final Activity activity) {
        IMChatManager.getInstance().getPeers(new GetPeersListener() {
            @Override
            public void onSuccess(final List<Peer> list) {
                // For example, 3 peers open PeerDialog2 with the whole list under "Peers" and type
                // "init".
                if (list.size() > 1) {//多客服会话
                    PeerDialog2 peerDialog2 = new PeerDialog2();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Peers", (Serializable) list);
                    bundle.putString("type", "init");
                    peerDialog2.setArguments(bundle);
                    peerDialog2.show(fragmentManager, "");
                } else if (list.size() == 1) {//单客服会话
                    // Exactly one peer opens the chat with that peer's id.
                    startChatActivity(activity,list.get(0).getId());
                } else {//无客服列表
                    // An empty list still opens the chat, with an empty peer id.
                    startChatActivity(activity,"");
                }
            }

            // On failure the loading dialog is already closed and nothing is shown.
            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * 开启客服系统
     */
    private static void startKFService(final Activity activity) {
        new Thread() {
            @Override
            public void run() {
                // The listener is registered before init so that the init outcome reaches it.
                IMChatManager.getInstance().setOnInitListener(new InitListener() {
                    @Override
                    public void oninitSuccess() {
                        // Setting the flag makes later calls take the direct getPeers path.
                        AppContext.isKFSDK = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        getPeers(activity);
                        Log.d("MobileApplication", "sdk初始化成功");
                    }

                    @Override
                    public void onInitFailed() {
                        AppContext.isKFSDK = false;
                        loadingDialog.dismiss();
                        Toast.makeText(activity, "客服初始化失败", Toast.LENGTH_SHORT).show();
                        Log.d("MobileApplication", "sdk初始化失败");
                    }
                });
                PreferenceUtil.getInstance(activity, "user").getPrefString("useraccount", "0");
                String s3 = PreferenceUtil.getInstance(activity, "account").getPrefString("nickname", "");
                String s4 = PreferenceUtil.getInstance(activity, "account").getPrefString("cellphone", "");
                String s5 = PreferenceUtil.getInstance(activity, "account").getPrefString("name", "");
                // The name falls back in this order. A non-empty nickname is kept if name is also
                // set; for example, nickname "Ann" with name "" uses the cellphone "555". An empty
                // nickname uses name.
                String name = s3;
                if (s3 != null && !"".equals(s3)){
                    if (s5 == null || "".equals(s5)){
                        name = s4;
                    }
                }else {
                    name = s5;
                }
                // The display name is a fixed prefix plus the chosen name, and Constants.ACCOUNT
                // is passed as the user id.
                IMChatManager.getInstance().init(AppContext.getInstance(), "action",
                        "YOUR_ACCESS_ID","久保"+name, Constants.ACCOUNT);
                Log.e("用户account",Constants.ACCOUNT);

            }
        }.start();
    }

    /**
     * PeerId is empty when there is no peer list.
     */
    private static void startChatActivity(Activity activity,String peerId) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("PeerId", peerId);
        activity.startActivity(intent);
    }
}
