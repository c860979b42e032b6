/*
 * Application subclass that, when created, records the package version and name in the shared
 * Constants. It also makes sure a random device id exists in preferences, copies it into the
 * library config, and registers the WeChat API object. The static instance and api fields stay
 * null until onCreate runs.
 */
package com.nortalor.insbuykeep;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.nortalor.insbuykeep.model.App;
import com.telnedex.library.AppConfig;
import com.telnedex.library.Constants;
import com.telnedex.library.base.BaseApplication;
import com.telnedex.library.util.PreferenceUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

/**
 * 全局应用：版本号、设备唯一号、微信接口和客服 SDK 状态
 */
public class AppContext extends BaseApplication {

    private static AppContext instance;

    /** 微信接口 */
    public static IWXAPI api;

    /** 客服 SDK 是否已初始化 */
    public static boolean isKFSDK = false;

    private App app = new App();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            Constants.VERSION_NAME = info.versionName;
            Constants.VERSION_CODE = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Constants.PACKNAME = getPackageName();
        // 设备唯一号，首次启动时生成
        PreferenceUtil pref = PreferenceUtil.getInstance(this, AppConfig.APP);
        // Generated only on the first launch; later launches read the stored value, so it stays
        // stable until the app's data is cleared.
        if (!pref.hasKey(AppConfig.APP_UUID)) {
            pref.setPrefString(AppConfig.APP_UUID, UUID.randomUUID().toString());
        }
        AppConfig.UUID = pref.getPrefString(AppConfig.APP_UUID, "");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static AppContext getInstance() {
        return instance;
    }

    public App getApp() {
        return app;
    }
}
