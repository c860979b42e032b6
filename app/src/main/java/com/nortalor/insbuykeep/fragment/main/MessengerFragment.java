/*
 * Builds the main messenger tab: a rotating activity banner, a scrolling notice and a grid of
 * feature tiles whose flag strings decide what a tap does. onCreateView inflates the layout once,
 * binds it, lets initViews fill the tiles and start the unread-count and notice requests, wires
 * the tile taps in initEvents, and loads the banner with getActivityList2. Most taps send a
 * CustomHttp GET and open a page with the URL the server returns. The online-service tile instead
 * starts the chat SDK on a worker thread and then picks a peer. messengerBeenList is shared by the
 * adapter, the tap handler and the unread-count update, and resListActivity by the banner loader
 * and its click handler.
 */
package com.nortalor.insbuykeep.fragment.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.AppContext;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.car.CarBusinesActivity;
import com.nortalor.insbuykeep.activity.car.QueryPriceCarActivity;
import com.nortalor.insbuykeep.activity.feedback.FeedBackActivity;
import com.nortalor.insbuykeep.activity.feedback.MyFeedBackActivity;
import com.nortalor.insbuykeep.activity.hybridwebview.HybridWebView;
import com.nortalor.insbuykeep.activity.me.team.MyTeamActivity;
import com.nortalor.insbuykeep.activity.otherinsurance.H5InsurancesPricectivity;
import com.nortalor.insbuykeep.activity.otherinsurance.OtherInsurancesZHLHActivity;
import com.nortalor.insbuykeep.activity.platform.PlatformMessengerPushActivity;
import com.nortalor.insbuykeep.activity.recommendedprize.RecommendedPrizeActivity;
import com.nortalor.insbuykeep.adapter.MessnagerAdapter;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyFragment;
import com.nortalor.insbuykeep.model.ActivityModel;
import com.nortalor.insbuykeep.model.MessengerListBean;
import com.nortalor.insbuykeep.offer.SpecialOffersActivity;
import com.nortalor.insbuykeep.offer.SpecialOffersInfoActivity;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.util.GlideImageLoader;
import com.nortalor.insbuykeep.util.Utils;
import com.nortalor.insbuykeep.view.MarqueeTextView;
import com.nortalor.onlineservice.ChatActivity;
import com.nortalor.onlineservice.LoadingFragmentDialog;
import com.nortalor.onlineservice.PeerDialog2;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.activity.request.ReqListActivity;
import com.telnedex.mobile.activity.response.ResListActivity;
import com.telnedex.mobile.basic.request.ReqAccident;
import com.telnedex.mobile.basic.request.ReqGetNotice;
import com.telnedex.mobile.basic.request.ReqGetSubaoCar;
import com.telnedex.mobile.basic.request.ReqJumpH5Url;
import com.telnedex.mobile.basic.request.ReqVipDetail;
import com.telnedex.mobile.basic.response.ResAccident;
import com.telnedex.mobile.basic.response.ResGetNotice;
import com.telnedex.mobile.basic.response.ResGetSubaoCar;
import com.telnedex.mobile.basic.response.ResJumpH5Url;
import com.telnedex.mobile.basic.response.ResVipDetail;
import com.telnedex.mobile.message.request.ReqGetUnreadMessage;
import com.telnedex.mobile.message.request.ReqListFeedback;
import com.telnedex.mobile.message.response.ResGetUnreadMessage;
import com.telnedex.mobile.message.response.ResListFeedback;
import com.moor.imkf.GetPeersListener;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.InitListener;
import com.moor.imkf.model.entity.Peer;
import com.moor.imkf.utils.NetUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class MessengerFragment extends BaseInsbuyFragment {

    /**
     * Inflated once and kept across view re-creation, so the same view tree is returned again
     * after the fragment's view is destroyed.
     */
    private View root;
    private MarqueeTextView marQueeTextView;
    private GridView gv_message;
    private MessnagerAdapter messnagerAdapter;
    /**
     * Single drawable resource ID, kept as a one-element array.
     */
    private int[] pic = {R.drawable.pic_dbb_default};
    /**
     * Access ID passed to the chat SDK's init call in startKFService.
     */
    private static final String account_id = "YOUR_KF_ACCESS_ID";
    private SharedPreferences sp;
    private LoadingFragmentDialog loadingDialog;
    private ActivityModel activityModel;
    private List<ActivityModel> activityModels = new ArrayList<>();
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Set on every onCreateView and released in onDestroyView; unbinding sets banner to null,
     * which the banner request callback checks.
     */
    Unbinder unbinder;

    /**
     * Starts as an empty response and is replaced as a whole only by getActivityList2 when a list
     * arrives. The banner click handler indexes into this object by position.
     */
    private ResListActivity resListActivity = new ResListActivity();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only on the first call; later calls reuse root, so views found in
        // initViews are the same objects each time.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_messenger_main_1, null);
        }
        // Binding runs on every call, even with a reused root, so banner is set again after
        // onDestroyView cleared it.
        unbinder = ButterKnife.bind(this, root);
        // A reused root may still be attached to the container of an earlier view. It is detached
        // here so the framework can attach it again without an "already has a parent" error.
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        // Must run before initEvents, which puts the click listener on gv_message that this call
        // looks up.
        initViews(root);

        // First-visit flag, default true; it is switched to false so it reads true only until this
        // fragment's view has been created once.
        boolean isSouye = PreferenceUtil.getInstance(AppContext.getInstance(), "loading").getPrefBoolean("issouye", true);
        if (isSouye) {
            PreferenceUtil.getInstance(AppContext.getInstance(), "loading").setPrefBoolean("issouye", false);
        }
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        // Position N opens the Nth entry of resListActivity. Example: with three entries loaded, a
        // tap on the second image opens entry 1's enter URL and title, with 1 as the "position"
        // extra.
        banner.setOnBannerListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", resListActivity.getlInfos().get(position).getEnterUrl());
            bundle.putInt("position", position);
            bundle.putString("title", resListActivity.getlInfos().get(position).getTitle());
            ((BaseInsbuyActivity) getActivity()).openActivity(SpecialOffersInfoActivity.class, bundle);
        });
        // Registered only after initViews has found gv_message and built messengerBeenList.
        initEvents();
        // The banner has no images until this request succeeds.
        getActivityList2();
        return root;
    }

    /**
     * 获取活动列表
     */
    private void getActivityList2() {
        // Asks the activity service for the banner list without a progress message; failures are
        // ignored and the banner keeps whatever it showed before.
        ReqListActivity reqListActivity = new ReqListActivity();
        reqListActivity.setCmd("ListActivity");
        try {
            CustomHttp.getInstance(AppConfig.ACTIVITYS_URL, getActivity(), reqListActivity).showMsg(false, "", false).setInterf(new CustomHttp.Callback() {

                @Override
                public void onFailure(String reUrl, Object msg, Throwable t) {
                }

                @Override
                public void onSuccess(String reUrl, Res res) {
                    Log.e("活动列表url", reUrl);
                    if (res.getResult() && res.getPayload() != null) {
                        // The field read by the banner click handler is replaced only together
                        // with the banner images, so clicks follow the list the banner shows.
                        ResListActivity parsed = JsonUtil.json2entity(res.getPayload().toString(),
                                ResListActivity.class);


                        // The raw payload is cached under "activityList" in the "activity"
                        // preferences on every successful response, even when it holds no list or
                        // the view is gone.
                        PreferenceUtil.getInstance(AppContext.getInstance(), "activity").setPrefString("activityList", res.getPayload().toString());


                        // With no list, or once the view is gone, the banner keeps its earlier
                        // images and is not restarted.
                        if (banner != null && parsed.getlInfos() != null) {
                            // Replacing the whole response here, together with the images below,
                            // keeps each banner position paired with the entry the click handler
                            // reads.
                            resListActivity = parsed;
                            List<String> currList = new ArrayList<>();
                            // One image per entry, in list order, using each entry's image URL.
                            // Example: entries A, B, C give images [A's, B's, C's], so banner
                            // positions 0 to 2 match list indexes 0 to 2.
                            for (int i = 0; i < resListActivity.getlInfos().size(); i++) {
                                currList.add(resListActivity.getlInfos().get(i).getImageNoSmall());
                            }

                            banner.setImages(currList);
                            // Restarts the banner so it rebuilds its pages from the new images.
                            banner.start();
                        }
                    }
                }
            }).runGet();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        // Scrolling runs only while the fragment is resumed and is stopped again in onPause.
        marQueeTextView.startScroll();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止轮播
        banner.stopAutoPlay();
    }

    @Override
    public void onPause() {
        marQueeTextView.stopScroll();
        super.onPause();
    }

    /**
     * Tile list shown by the grid. It is replaced in initViews, read by position in the tap
     * handler and edited in place by initDate, so all three must refer to the same list the
     * adapter holds.
     */
    private List<MessengerListBean> messengerBeenList = new ArrayList<>();

    @Override
    public void initViews(View v) {
        marQueeTextView = (MarqueeTextView) v.findViewById(R.id.marQueeTextView);
        gv_message = (GridView) v.findViewById(R.id.gv_message);
        // VIP state from the "user" preferences. The defaults "0" and "false" mean that a user
        // with no saved values gets no VIP tile.
        String peryKey = PreferenceUtil.getInstance(AppContext.getInstance(), "user").getPrefString("userisvip", "0");
        String peryMonthKey = PreferenceUtil.getInstance(AppContext.getInstance(), "user").getPrefString("bigvflag", "false");
        sp = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
        loadingDialog = new LoadingFragmentDialog();
        // The base tile set depends on the build-wide user type flag.
        if (!AppConfig.IS_CPIC_USER) {
            messengerBeenList = Utils.getMessengerDateCom();
        } else {
            messengerBeenList = Utils.getMessengerDateCPIC();
        }
        //显示或关闭大V
        if (peryMonthKey.equals("true") && peryKey.equals("1")) {
            messengerBeenList.add(new MessengerListBean("尊贵VIP", R.drawable.ico_big_v, "", "zgvip"));
        }
        messnagerAdapter = new MessnagerAdapter(getMyActivity(), messengerBeenList);
        gv_message.setAdapter(messnagerAdapter);
        // Called after setAdapter, because its callback notifies messnagerAdapter.
        initDate();
        getShowText();
    }

    /**
     * Requests the notice text with a progress message. The marquee is hidden when the payload
     * does not parse, has no show flag, or has the flag set to false, and is shown otherwise.
     */
    public void getShowText() {
        ReqGetNotice tick = new ReqGetNotice();
        tick.setCmd("GetNotice");
        tick.setType("notice");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getActivity(), tick).showMsg(
                    true, "正在获取数据..", false)
                    .setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onSuccess(String reUrl, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                ResGetNotice resGetNotice = JsonUtil.json2entity(
                                        res.getPayload().toString(), ResGetNotice.class);
                                if (resGetNotice == null) {
                                    marQueeTextView.setVisibility(View.GONE);
                                    return;
                                }
                                // A missing show flag counts as "do not show"; only an explicit
                                // true reaches the text below.
                                if (resGetNotice.getIsShow() == null) {
                                    marQueeTextView.setVisibility(View.GONE);
                                    return;
                                }
                                if (resGetNotice != null && resGetNotice.getIsShow() != null && resGetNotice.getIsShow() == false) {
                                    marQueeTextView.setVisibility(View.GONE);
                                    return;
                                }
                                marQueeTextView.setVisibility(View.VISIBLE);
                                String showText = resGetNotice.getContent();
                                List<String> currList = new ArrayList<String>();
                                // The content is doubled with spacing into one item. Example:
                                // content "X" becomes "X         X", one string for the marquee.
                                currList.add(showText + "         " + showText);
                                marQueeTextView.setData(currList);
                            } else {
                                // A response with result false shows the server error; a transport
                                // failure is silently ignored.
                                Toast.makeText(getMyActivity(), res.getError(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(String reUrl, Object msg, Throwable t) {
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initEvents() {
        // Taps are routed by the tile's flag string, not by position, so the tiles can be in any
        // order. A flag with no case here does nothing.
        gv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (messengerBeenList.get(position).getMessengerFlag()) {
                    case "cxgm":
                        // Stored car-quote state is cleared before the quote screen opens,
                        // together with the enterprise check flag, so the screen does not start
                        // from a previous session.
                        ActivityUtil.removeKey(getActivity());
                        //需要清除
                        PreferenceUtil.getInstance(AppContext.getInstance(), "car").setPrefBoolean("enterprise_ischeck", false);
                        ((BaseInsbuyActivity) getActivity()).openActivity(QueryPriceCarActivity.class);
                        break;
                    case "zhlh":
                        getOtherInsurance();
                        break;
                    case "sxzj":
                        getH5Insurance3();
                        break;
                    case "wdyw":
                        toPostRequest();
                        break;
                    case "wdhb":
                        ((BaseInsbuyActivity) getActivity()).openActivity(MyTeamActivity.class);
                        break;
                    case "ptxs":
                        ((BaseInsbuyActivity) getActivity()).openActivity(PlatformMessengerPushActivity.class);
                        break;
                    case "tjyj":
                        ((BaseInsbuyActivity) getActivity()).openActivity(RecommendedPrizeActivity.class);
                        break;
                    case "wdkh":
                        ActivityUtil.removeKey(getActivity());
                        ((BaseInsbuyActivity) getActivity()).openActivity(CarBusinesActivity.class);
                        break;
                    case "yhhd":
                        ((BaseInsbuyActivity) getActivity()).openActivity(SpecialOffersActivity.class);
                        break;
                    case "zxkf":
                        // Below Android M, permissions are granted at install, so the chat starts
                        // at once. From M on, READ_PHONE_STATE is checked at runtime; when it is
                        // missing, the request is made and this tap does not start the chat.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            init();
                        } else {
                            int hasPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
                            if (hasPhonePermission == PackageManager.PERMISSION_GRANTED) {
                                init();
                            } else {
                                // 4369 is the request code that identifies this permission request
                                // in the result callback.
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 4369);
                            }
                        }
                        break;
                    case "yjfk":
                        getListFeedback();
                        break;
                    case "zgvip":
                        getSameMonthKimDio();
                        break;
                    case "fcbz":
                        getProductList();
                        break;
                    case "h5cx":
                        getH5Insurance();
                        break;
                    case "online":
                        getH5Insurance2();
                        break;
                    case "h5hc":
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("title", "报价");
                        bundle2.putString("url", "http://uat.example/hdbbnewfei/index.html#/orderDetail?orderNo=CPIC20190124173349860");
                        // Opens the price page with a fixed URL and the same "title"/"url" bundle
                        // keys used by the request-based H5 tiles.
                        openActivity(H5InsurancesPricectivity.class, bundle2);
                        break;
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }


    // 查询 相应vip以获取 url
    private ResAccident resAccident;

    /**
     * Sends "Accident" with flag "1" and the saved login code, which is empty if none is stored,
     * then opens the returned product URL in the H5 price page.
     */
    private void getProductList() {
        ReqAccident reqAccident = new ReqAccident();
        reqAccident.setCmd("Accident");
        reqAccident.setFlag("1");

        String logincodekey = PreferenceUtil.getInstance(AppContext.getInstance(), "id").getPrefString("logincode", "");
        reqAccident.setLoginCode(logincodekey);


        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getActivity(), reqAccident)
                    .showMsg(true, "正在获取数据..", false)
                    .setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onSuccess(String reUrl, Res res) {

                            if (res.getResult() && res.getPayload() != null) {
                                // The parsed response is used without a null check, unlike the
                                // JumpH5Url handlers.
                                resAccident = JsonUtil.json2entity(
                                        res.getPayload().toString(), ResAccident.class);
                                Bundle bundle = new Bundle();
                                Log.e("tag1", "=======url:" + resAccident.getProducturl());
                                bundle.putString("url", resAccident.getProducturl());
                                ((BaseInsbuyActivity) getActivity()).openActivity(H5InsurancesPricectivity.class, bundle);
                            } else {
                                Toast.makeText(getActivity(), res.getError(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(String reUrl, Object msg, Throwable t) {
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches VipDetail and opens its URL in HybridWebView. A result of false shows nothing, and
     * failures are ignored.
     */
    private void getSameMonthKimDio() {
        ReqVipDetail detail = new ReqVipDetail();
        detail.setCmd("VipDetail");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getActivity(), detail).showMsg(
                    true, "正在获取数据..", false)
                    .setInterf(new CustomHttp.Callback() {

                        // Callback field that holds the most recent VIP URL for this request only.
                        private String vipurl;

                        @Override
                        public void onSuccess(String reUrl, Res res) {
                            Log.e("url", reUrl);
                            if (res.getResult() && res.getPayload() != null) {

                                ResVipDetail resVipDetail = JsonUtil.json2entity(res.getPayload().toString(), ResVipDetail.class);
                                vipurl = resVipDetail.getVipurl();
                                Log.e("大Vurl", "" + vipurl);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", vipurl);
                                ((BaseInsbuyActivity) getActivity()).openActivity(HybridWebView.class, bundle);
                            }
                        }

                        @Override
                        public void onFailure(String reUrl, Object msg, Throwable t) {
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户反馈列表
     */
    private void getListFeedback() {
        ReqListFeedback reqListFeedback = new ReqListFeedback();
        reqListFeedback.setCmd("ListFeedback");
        try {
            CustomHttp.getInstance(AppConfig.MESSAGE_URL, getActivity(), reqListFeedback).showMsg(true, getResources().getString(R.string.geting), false).setInterf(new CustomHttp.Callback() {

                @Override
                public void onFailure(String reUrl, Object msg, Throwable t) {
                }

                @Override
                public void onSuccess(String reUrl, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResListFeedback resListFeedback = JsonUtil.json2entity(res.getPayload().toString(),
                                ResListFeedback.class);
                        // Any existing feedback opens the list of past feedback. An empty or
                        // missing list opens the new-feedback form, marked with flag "main".
                        if (resListFeedback.getlInfos() != null && resListFeedback.getlInfos().size() > 0) {
                            ((BaseInsbuyActivity) getActivity()).openActivity(MyFeedBackActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("flag", "main");
                            ((BaseInsbuyActivity) getActivity()).openActivity(FeedBackActivity.class, bundle);
                        }

                    } else {
                        Toast.makeText(getActivity(), res.getError(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取未读消息数量
     */
    private void initDate() {
        ReqGetUnreadMessage reqGetUnreadMessage = new ReqGetUnreadMessage();
        reqGetUnreadMessage.setCmd("GetUnreadMessage");
        try {
            CustomHttp.getInstance(AppConfig.MESSAGE_URL, getActivity(), reqGetUnreadMessage).showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onFailure(String reUrl, Object msg, Throwable t) {
                }

                @Override
                public void onSuccess(String reUrl, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResGetUnreadMessage resGetUnreadMessage = JsonUtil.json2entity(res.getPayload().toString(),
                                ResGetUnreadMessage.class);
                        // A null or zero count leaves every tile unchanged, so an earlier badge
                        // stays as it was.
                        if (resGetUnreadMessage.getNum() != null && resGetUnreadMessage.getNum() != 0) {
                            for (int i = 0; i < messengerBeenList.size(); i++) {
                                // Only the "ptxs" tile receives the count, stored as text.
                                // Example: a count of 5 sets "5" on that tile, then the adapter is
                                // refreshed.
                                if (messengerBeenList.get(i).getMessengerFlag().equals("ptxs")) {
                                    messengerBeenList.get(i).setMessengerCount("" + resGetUnreadMessage.getNum());
                                }
                            }
                            messnagerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts online service. With no data connection it only shows a toast. Otherwise it shows the
     * loading dialog, unless already added, and either starts the SDK or, if AppContext.isKFSDK
     * says it is already running, dismisses the dialog and asks for peers at once.
     */
    public void init() {
        if (!NetUtils.hasDataConnection(getMyActivity())) {
            Toast.makeText(getMyActivity(), "当前没有网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "");
        }
        // isKFSDK is static app state, so once any screen has started the SDK this fragment skips
        // a second init.
        if (!AppContext.isKFSDK) {
            startKFService();
        } else {
            loadingDialog.dismiss();
            getPeers();
        }
    }

    /**
     * Chooses where to chat based on the number of peers. More than one opens a selection dialog;
     * exactly one opens the chat with that peer's ID; none opens the chat with an empty peer ID. A
     * failure does nothing.
     */
    private void getPeers() {
        IMChatManager.getInstance().getPeers(new GetPeersListener() {
            @Override
            public void onSuccess(List<Peer> peerList) {
                if (peerList.size() > 1) {
                    Bundle bundle = new Bundle();
                    //选择坐席
                    PeerDialog2 peerDialog = new PeerDialog2();
                    // The peer list goes to the dialog as a Serializable, together with type
                    // "init".
                    bundle.putSerializable("Peers", (Serializable) peerList);
                    bundle.putString("type", "init");
                    peerDialog.setArguments(bundle);
                    peerDialog.show(getFragmentManager(), "");
                } else if (peerList.size() == 1) {
                    //进入聊天页面
                    startChatActivity(peerList.get(0).getId());
                } else {
                    startChatActivity("");
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * SDK startup runs on a new thread. The init listener is registered before init is called, so
     * the result callback has a listener to reach.
     */
    private void startKFService() {
        Thread t_Connect = new Thread() {//连接聊天服务
            @Override
            public void run() {
                IMChatManager.getInstance().setOnInitListener(new InitListener() {
                    @Override
                    public void oninitSuccess() {
                        // Success marks the SDK as started for the whole app, then continues with
                        // peer selection just as init does when it is already running.
                        AppContext.isKFSDK = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        getPeers();
                        Log.d("MobileApplication", "sdk初始化成功");

                    }

                    @Override
                    public void onInitFailed() {
                        // Failure clears the flag, so the next tap on the tile tries init again.
                        AppContext.isKFSDK = false;
                        loadingDialog.dismiss();
                        Toast.makeText(getActivity(), "客服初始化失败", Toast.LENGTH_SHORT).show();
                        Log.d("MobileApplication", "sdk初始化失败");
                    }
                });

                PreferenceUtil.getInstance(AppContext.getInstance(), "user").getPrefString("useraccount", "0");
                // Profile values are kept in fields and used to build the display name below.
                nickName = PreferenceUtil.getInstance(AppContext.getInstance(), "account").getPrefString("nickname", "");
                cellPhone = PreferenceUtil.getInstance(AppContext.getInstance(), "account").getPrefString("cellphone", "");
                name = PreferenceUtil.getInstance(AppContext.getInstance(), "account").getPrefString("name", "");

                // 客服显示的用户名
                String id = "";
                // Display name rules: nickname when both nickname and name are set; cell phone
                // when only nickname is set; otherwise name, which may be empty. Example: nickname
                // "Lee" with no name gives the cell phone. The result always gets a fixed prefix.
                if (nickName != null && !"".equals(nickName)) {
                    if (name != null && !"".equals(name)) {
                        id = nickName;
                    } else {
                        id = cellPhone;
                    }
                } else {
                    id = name;
                }
                id = "久保" + id;
                IMChatManager.getInstance().init(AppContext.getInstance(), "action",
                        account_id, id, Constants.ACCOUNT);
                Log.e("用户account", Constants.ACCOUNT);
            }

        };
        t_Connect.start();
    }

    /**
     * Written on the SDK startup thread; read only in that thread's run method.
     */
    private String name;
    private String nickName;
    private String cellPhone;

    /**
     * Opens the chat screen and passes the chosen peer through the "PeerId" extra; an empty string
     * means no peer was chosen.
     */
    private void startChatActivity(String peerId) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("PeerId", peerId);
        startActivity(intent);
    }

    /**
     * 获取H5链接，url动态变化
     */
    private void getH5Insurance() {
        boolean isCommission = PreferenceUtil.getInstance(AppContext.getInstance(), "loading").getPrefBoolean("isCommission", true);
        ReqJumpH5Url reqGetH5Url = new ReqJumpH5Url();
        reqGetH5Url.setCmd("JumpH5Url");
        reqGetH5Url.setState("car");
        reqGetH5Url.setIsShowPayment(isCommission ? "1" : "0");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getActivity(), reqGetH5Url)
                    .showMsg(true, getResources().getString(R.string.geting), false)
                    .setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onFailure(String reUrl, Object msg, Throwable t) {
                            // Unlike the background requests, transport failures here are shown to
                            // the user.
                            Toast.makeText(getMyActivity(), "" + t.toString(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(String reUrl, Res res) {

                            if (res.getResult() && res.getPayload() != null) {
                                ResJumpH5Url resGetH5Url = JsonUtil.json2entity(res.getPayload().toString(), ResJumpH5Url.class);
                                if (resGetH5Url != null && !TextUtils.isEmpty(resGetH5Url.getJumpUrl())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", "报价");
                                    bundle.putString("url", resGetH5Url.getJumpUrl() + "");
                                    openActivity(H5InsurancesPricectivity.class, bundle);
                                } else {
                                    Toast.makeText(getMyActivity(), "返回链接为空", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getMyActivity(), "" + res.getError(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as getH5Insurance, but with state "activity". A non-empty URL opens in the
     * special-offers page, the same screen the banner clicks open.
     */
    private void getH5Insurance2() {
        boolean isCommission = PreferenceUtil.getInstance(AppContext.getInstance(), "loading").getPrefBoolean("isCommission", true);
        ReqJumpH5Url reqGetH5Url = new ReqJumpH5Url();
        reqGetH5Url.setCmd("JumpH5Url");
        reqGetH5Url.setState("activity");
        reqGetH5Url.setIsShowPayment(isCommission ? "1" : "0");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getActivity(), reqGetH5Url)
                    .showMsg(true, getResources().getString(R.string.geting), false)
                    .setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onFailure(String reUrl, Object msg, Throwable t) {
                            Toast.makeText(getMyActivity(), "" + t.toString(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(String reUrl, Res res) {

                            if (res.getResult() && res.getPayload() != null) {
                                ResJumpH5Url resGetH5Url = JsonUtil.json2entity(res.getPayload().toString(), ResJumpH5Url.class);
                                if (resGetH5Url != null && !TextUtils.isEmpty(resGetH5Url.getJumpUrl())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", "在线出单");
                                    bundle.putString("url", resGetH5Url.getJumpUrl() + "");
                                    openActivity(SpecialOffersInfoActivity.class, bundle);
                                } else {
                                    Toast.makeText(getMyActivity(), "返回链接为空", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getMyActivity(), "" + res.getError(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取H5链接，url动态变化
     */
    private void getH5Insurance3() {
        ReqJumpH5Url reqGetH5Url = new ReqJumpH5Url();
        reqGetH5Url.setCmd("JumpH5Url");
        reqGetH5Url.setState("nocarLife");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getActivity(), reqGetH5Url)
                    .showMsg(true, getResources().getString(R.string.geting), false)
                    .setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onFailure(String reUrl, Object msg, Throwable t) {
                            Toast.makeText(getMyActivity(), "" + t.toString(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(String reUrl, Res res) {

                            if (res.getResult() && res.getPayload() != null) {
                                ResJumpH5Url resGetH5Url = JsonUtil.json2entity(res.getPayload().toString(), ResJumpH5Url.class);
                                if (resGetH5Url != null && !TextUtils.isEmpty(resGetH5Url.getJumpUrl())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", "寿险之家");
                                    bundle.putString("url", resGetH5Url.getJumpUrl() + "");
                                    ((BaseInsbuyActivity) getActivity()).openActivity(H5InsurancesPricectivity.class, bundle);
                                } else {
                                    Toast.makeText(getMyActivity(), "返回链接为空", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getMyActivity(), "" + res.getError(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取H5链接，url动态变化
     */
    private void getOtherInsurance() {
        ReqGetSubaoCar reqGetH5Url = new ReqGetSubaoCar();
        reqGetH5Url.setCmd("GetSubaoCar");
        reqGetH5Url.setInsurePartner("PAIC");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getActivity(), reqGetH5Url)
                    .showMsg(true, getResources().getString(R.string.geting), false)
                    .setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onFailure(String reUrl, Object msg, Throwable t) {
                            Toast.makeText(getMyActivity(), "" + t.toString(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(String reUrl, Res res) {

                            if (res.getResult() && res.getPayload() != null) {
                                ResGetSubaoCar resGetSubaoCar = JsonUtil.json2entity(res.getPayload().toString(), ResGetSubaoCar.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "众安&平安");
                                // The URL is not checked; appending "" turns a null URL into the
                                // text "null" rather than a missing extra.
                                bundle.putString("url", resGetSubaoCar.getSubaoCarUrl() + "");
                                openActivity(OtherInsurancesZHLHActivity.class, bundle);
                            } else {
                                Toast.makeText(getMyActivity(), "" + res.getError(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取业务url
     */
    private void toPostRequest() {

        boolean isCommission = PreferenceUtil.getInstance(AppContext.getInstance(), "loading").getPrefBoolean("isCommission", true);
        ReqJumpH5Url reqGetH5Url1 = new ReqJumpH5Url();
        reqGetH5Url1.setState("order");
        reqGetH5Url1.setIsShowPayment(isCommission ? "1" : "0");
        reqGetH5Url1.setOrderNo("");
        reqGetH5Url1.setQuoteNo("");
        reqGetH5Url1.setPolicyFlag("");
        reqGetH5Url1.setCmd("JumpH5Url");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getActivity(), reqGetH5Url1)
                    .showMsg(false, "", false)
                    .setInterf(new CustomHttp.Callback() {

                        @Override
                        public void onFailure(String reUrl, Object msg, Throwable t) {
                            Log.e("bokey", "访问失败-----");
                        }

                        @Override
                        public void onSuccess(String reUrl, Res res) {

                            if (res.getResult() && res.getPayload() != null) {
                                ResJumpH5Url resGetH5Url = JsonUtil.json2entity(res.getPayload().toString(), ResJumpH5Url.class);
                                if (resGetH5Url == null) {
                                    Log.e("bokey", "数据为空-----");
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "");
                                // The URL is passed as returned, without the empty check used by
                                // the other JumpH5Url handlers.
                                bundle.putString("url", resGetH5Url.getJumpUrl());

                                Log.e("bokey", "" + resGetH5Url.getJumpUrl());
                                openActivity(H5InsurancesPricectivity.class, bundle);
                            } else {
                                Log.e("bokey", "数据为空-----");
                            }
                        }

                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears banner through the binder, so a banner response that arrives later skips the
        // update. The next onCreateView binds again before banner is used.
        unbinder.unbind();
    }

}
