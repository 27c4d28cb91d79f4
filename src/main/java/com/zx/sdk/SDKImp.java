/*
 * Adapts the helper's SDK interface to the VqsManager SDK. initSDK must run first: it builds the
 * login and pay listeners, then hands them to the manager, which stays null until then. Login and
 * payment results come back through those listeners and are forwarded to the helper's native
 * notify calls. Each notify carries a fixed message, an error code and a status of 0, -1 or 1.
 * sdkCustomAction caches role and server fields and reports them to the manager.
 */
package com.zx.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vqs456.sdk.VqsManager;
import com.vqs456.sdk.floatwindow.ACTFloat;
import com.vqs456.sdk.http.LoginListener;
import com.vqs456.sdk.http.PayListener;
import com.zx.lib.SDKErrorCode;
import com.zx.lib.SDKUserInfo;
import com.zx.lib.ToastUtil;
import com.zx.lib.ZxSDKHelper;

import java.net.URLEncoder;
import java.util.HashMap;

public class SDKImp implements ZxSDKHelper.ZxSDKImp{
    private Activity mContext = null;
    private ZxSDKHelper mSDKHelper = null;
    private ToastUtil mToast = null;
    private boolean mIsLogOut = false;

    private boolean mIsInit = false;
    private String TAG = "xy_sy";


    private String userId = "";	                        //用户id
    private String userName = "";	                    //用户名
    private String loginTime = "";	                    //登录时间
    private String sign = ""; 			                //签名

    /**
     * These role and server fields start empty and keep their last values across calls. A type-1
     * update therefore reuses roleName, roleVIP, roleLevel and serverName from the last type-0
     * call.
     */
    private String roleId = "";                         //角色id
    private String roleName = "";                       //角色名
    private String roleVIP = "";                        //角色vip
    private String roleLevel = "";                      //角色等级

    private String serverId = "";                       //服务器id
    private String serverName = "";                     //服务器名

    private LoginListener loginListener;
    private PayListener payListener;
    private VqsManager manager;
    private HashMap<String,String> mUserData = null;


    public SDKImp(Activity act,ZxSDKHelper helper) {
        mIsInit = false;
        mContext = act;
        mSDKHelper = helper;
        mToast = new ToastUtil();
    }


    @Override
    public void initSDK() {
        // The listeners must exist before init, because they are passed into it by reference at
        // that moment.
        initCallback();
        manager = VqsManager.getInstance();
        manager.init(mContext,loginListener,payListener);
    }

    private void initCallback() {

        //登录回调
        loginListener = new LoginListener() {
            @Override
            public void LoginSuccess(String data, String userID, String username, String logintime, String sign) {
                // The helper's shared user-info object is changed in place before being passed
                // back. The sign arrives as the token, and data and logintime are not kept.
                SDKUserInfo userInfo = mSDKHelper.getUserInfo();
                userInfo.setUserName(username);
                userInfo.setUserID(userID);
                userInfo.setUserToken(sign);
                mSDKHelper.nativeonLoginSuccess(userInfo);
            }

            @Override
            public void LoginFailure(String data) {
                // Reports a login failure with status -1, using a fixed escaped message.
                mSDKHelper.nativeonLoginFailedNotify("\u767b\u9646\u5931\u8d25",SDKErrorCode.SDK_ERROR_LOGIN_FAIL,-1);
            }

        };
        //支付回调
        payListener = new PayListener() {
            @Override
            public void PaySuccess(String data) {
                // Status 0 marks success; the failure callback uses -1 and the cancel callback
                // uses 1.
                mSDKHelper.nativeonChargeNotify("\u652f\u4ed8\u6210\u529f",SDKErrorCode.SDK_ERROR_CHARGE_SUCCESS, 0);
            }

            @Override
            public void PayFailure(String data) {
                mSDKHelper.nativeonChargeNotify("\u652f\u4ed8\u5931\u8d25",SDKErrorCode.SDK_ERROR_CHARGE_FAIL, -1);
            }

            @Override
            public void PayCancel(String data) {
                mSDKHelper.nativeonChargeNotify("\u53d6\u6d88\u652f\u4ed8", SDKErrorCode.SDK_ERROR_CHARGE_CLOSE, 1);
            }
        };
    }



    /**
     * 登陆
     */
    @Override
    public void sdkDoLogin() {
        mIsLogOut = false;
        manager.login();
    }

    public void sdkShowSprite() {

    }

    public void sdkHideSprite() {

    }
    /**
     * 充值
     */
    @Override
    public void sdkCharge(final String game_order, final String notify_url, final String extrasParams, final int price, String goodsName) {
        // The amount sent is price × 10 as a string, computed in long. For example, price 6 gives
        // "60" and a label of "6" plus a fixed suffix. The one-argument URLEncoder.encode uses the
        // platform default charset.
        manager.Pay(String.valueOf(price*10L), price + "\u5143\u5b9d", game_order, URLEncoder.encode(extrasParams));
    }

    /**
     * 退出sdk
     */
    @Override
    public void sdkExit() {
        // Quits through the helper without calling any SDK exit flow.
        mSDKHelper.normalQuitApp();
    }

    /**
     * 注销
     */

    @Override
    public void sdkLoginOut() {
        mIsLogOut = true;
        // Closes the SDK's floating window singleton.
        ACTFloat.getInstance().cancel();
    }
    @Override
    public void sdkChangeAccount() {

    }

    /**
     * 游戏退出，这里不在用sdk接口，关闭activity
     */
    @Override
    public void sdkQuitApp() {
        mSDKHelper.normalQuitApp();
    }

    public void sdkOnPause() {
        manager.onPause();
    }

    public void sdkOnDestroy() {
        manager.onDestroy();
    }

    public void sdkOnResume() {
        manager.onResume();
    }

    public void sdkOnStop() {
        manager.onStop();
    }

    public void sdkonRestart() {
    }

    public void sdkonStart() {
    }

    public void sdkOnSaveInstanceState(Bundle outState) {
    }

    public void sdkonActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void sdkExtraProcess(Intent intent) {

    }

    /**
     * 记录角色和服务器信息并通过setGameInfo提交给sdk
     *
     * @param iType
     *   iType = 0 进入游戏时调用，更新全部角色信息
     *   iType = 1 只更新角色id和服务器id
     * @param mData
     */
    @Override
    public void sdkCustomAction(int iType, final HashMap<String, String> mData) {
        // A null map sends nothing. Any iType other than 0 or 1 resends the cached fields
        // unchanged. A missing key stores null into its field.
        mUserData = mData;
        if (mUserData != null) {
            if(iType == 1)
            {
                //关闭选择服务器，退出时候，登陆界面隐藏时调用该接口
                this.roleId = mUserData.get("userId");
                this.serverId = mUserData.get("zoneId");

            }
            else if(iType == 0)
            {
                this.roleId = mUserData.get("userId");
                this.roleName = mUserData.get("userName");
                this.roleVIP = mUserData.get("userVipLevel");
                this.roleLevel = mUserData.get("userLevel");
                this.serverId = mUserData.get("zoneId");
                this.serverName = mUserData.get("zoneName");
            }
            // Fixed literal strings fill the profession, gang and diamonds slots, and a fixed
            // escaped string fills the game-name slot.
            manager.setGameInfo(roleId,roleName,"profession",roleLevel,"gang","diamonds",roleVIP,"\u8bdb\u4ed9\u897f\u6e38", serverName);
        }
    }




}
