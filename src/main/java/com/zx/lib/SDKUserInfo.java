/*
 * Holds one login's account as three strings. ZxSDKHelper owns a single instance, and SdkJobsTest
 * shows that same object reaching the engine on a successful login.
 */
package com.zx.lib;

/**
 * The logged-in account that the SDK side fills and the engine side reads.
 */
public class SDKUserInfo {
    /**
     * The fields start as empty strings, so reads before any login give "" rather than null. The
     * setters store whatever they get, null included.
     */
    private String mUserName = "";
    private String mUserID = "";
    private String mUserToken = "";

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getUserID() {
        return mUserID;
    }

    public void setUserID(String userID) {
        mUserID = userID;
    }

    public String getUserToken() {
        return mUserToken;
    }

    public void setUserToken(String userToken) {
        mUserToken = userToken;
    }
}
