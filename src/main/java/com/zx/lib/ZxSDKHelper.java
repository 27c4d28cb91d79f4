/*
 * Links the game's SDK calls to the engine. An implementation of ZxSDKImp (SDKImp, as MainActivity
 * builds it) does the SDK work and reports each result through the nativeon methods, which pass it
 * unchanged to GLThread. The helper owns one SDKUserInfo for the account and holds the Activity
 * that a normal quit finishes.
 */
package com.zx.lib;

import android.app.Activity;

import java.util.HashMap;

/**
 * Joins the game to the channel SDK: the game calls the SDK through ZxSDKImp, and the SDK reports
 * back through the native notify methods, which hand the results on to the engine.
 */
public class ZxSDKHelper {
    /**
     * The calls the game makes on the SDK. All return void, so outcomes come back only through the
     * helper's nativeon methods.
     */
    public interface ZxSDKImp {
        void initSDK();

        void sdkDoLogin();

        void sdkCharge(String game_order, String notify_url, String extrasParams, int price, String goodsName);

        void sdkExit();

        void sdkLoginOut();

        void sdkChangeAccount();

        void sdkQuitApp();

        /**
         * SdkJobsTest uses type 0 to send role and server info and type 1 to change the role ID; a
         * null map sends nothing.
         */
        void sdkCustomAction(int iType, HashMap<String, String> mData);
    }

    private final Activity mActivity;
    /**
     * Created once with the helper and never replaced, so every login reports the same object,
     * which SdkJobsTest checks with assertSame.
     */
    private final SDKUserInfo mUserInfo = new SDKUserInfo();

    public ZxSDKHelper(Activity activity) {
        mActivity = activity;
    }

    public SDKUserInfo getUserInfo() {
        return mUserInfo;
    }

    public void nativeonLoginSuccess(SDKUserInfo userInfo) {
        GLThread.nativeonLoginSuccess(userInfo);
    }

    public void nativeonLoginFailedNotify(String message, int errorCode, int result) {
        GLThread.nativeonLoginFailedNotify(message, errorCode, result);
    }

    public void nativeonChargeNotify(String message, int errorCode, int result) {
        GLThread.nativeonChargeNotify(message, errorCode, result);
    }

    /**
     * Only finishes the Activity it was built with; nothing else is torn down here.
     */
    public void normalQuitApp() {
        mActivity.finish();
    }
}
