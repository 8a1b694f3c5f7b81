package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Umeng share SDK's entry point, used here for third-party sign-in. No platform
 * service can be reached, so getPlatformInfo answers at once through the caller's listener:
 * onStart, then onError when the platform's client app is not installed, otherwise onComplete
 * with the user's ids built from the request (the platform, the app id registered in
 * PlatformConfig and the app's package), so the same app on the same platform always gets the
 * same openid and unionid, and an access token that is new for each authorization.
 */
public class UMShareAPI {

    /** The action code that a profile request reports. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private UMShareConfig config = new UMShareConfig();
    private final Map<SHARE_MEDIA, String> accessTokens = new EnumMap<>(SHARE_MEDIA.class);

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        if (ContextUtil.getContext() == null) {
            ContextUtil.setContext(context.getApplicationContext());
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String clientPackage = clientPackage(platform.name());
        if (!isInstalled(activity, clientPackage)) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(clientPackage + " is not installed"));
            return;
        }
        String token = accessTokens.get(platform);
        if (token == null || config.needAuthOnGetUserInfo) {
            token = UUID.randomUUID().toString().replace("-", "");
            accessTokens.put(platform, token);
        }
        String app = platform.name() + "|" + PlatformConfig.appId(platform) + "|" + activity.getPackageName();
        Map<String, String> data = new HashMap<>();
        data.put("openid", nameId("openid|" + app));
        data.put("unionid", nameId("unionid|" + platform.name() + "|" + activity.getPackageName()));
        data.put("access_token", token);
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    /** Every answer is given before getPlatformInfo or share returns, so no result waits here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    static String clientPackage(String platformName) {
        if (platformName.startsWith("WEIXIN")) {
            return "com.tencent.mm";
        }
        if (platformName.equals("QQ") || platformName.equals("QZONE")) {
            return "com.tencent.mobileqq";
        }
        return "com.sina.weibo";
    }

    static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String nameId(String source) {
        return UUID.nameUUIDFromBytes(source.getBytes()).toString().replace("-", "");
    }
}
