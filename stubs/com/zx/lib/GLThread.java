package com.zx.lib;

import android.util.Log;

/**
 * Stand-in for the game's native engine (C++ behind JNI), which is not rebuilt here. It gives the
 * engine's version and resource roots, and takes the SDK helper's three notifications: it logs
 * each and keeps the last one of each kind where a caller can read it back.
 */
public class GLThread {
    private static final String TAG = "GLThread";

    /** The game's version; change it to play a new release. */
    public static int sGameVersion = 1;

    public static SDKUserInfo sLastLoginSuccess;
    public static Notice sLastLoginFailed;
    public static Notice sLastCharge;

    /** One notification as the engine received it. */
    public static final class Notice {
        public final String message;
        public final int errorCode;
        public final int result;

        Notice(String message, int errorCode, int result) {
            this.message = message;
            this.errorCode = errorCode;
            this.result = result;
        }
    }

    public static int nativeGameVersion() {
        return sGameVersion;
    }

    public static String nativeFileRootExt(String name) {
        return name + "/";
    }

    public static String nativeFileAppRootExt(String name) {
        return "/" + name;
    }

    static void nativeonLoginSuccess(SDKUserInfo userInfo) {
        Log.i(TAG, "login success: " + userInfo.getUserName());
        sLastLoginSuccess = userInfo;
    }

    static void nativeonLoginFailedNotify(String message, int errorCode, int result) {
        Log.i(TAG, "login failed: " + errorCode + " " + result);
        sLastLoginFailed = new Notice(message, errorCode, result);
    }

    static void nativeonChargeNotify(String message, int errorCode, int result) {
        Log.i(TAG, "charge: " + errorCode + " " + result);
        sLastCharge = new Notice(message, errorCode, result);
    }
}
