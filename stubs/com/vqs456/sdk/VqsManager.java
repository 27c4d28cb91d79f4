package com.vqs456.sdk;

import android.app.Activity;

import com.vqs456.sdk.floatwindow.ACTFloat;
import com.vqs456.sdk.http.LoginListener;
import com.vqs456.sdk.http.PayListener;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the VQS sign-in and billing SDK, which no registry serves and which is not rebuilt.
 * login() signs in the account that the caller has set with setAccount (standing for what a player
 * types into the SDK's login dialog). Pay answers unpaid unless a test's own call to setPayResult
 * asks for success or cancel. It keeps what the game sent so that a caller can read it back.
 */
public class VqsManager {
    public enum PayResult { FAILURE, SUCCESS, CANCEL }

    private static final VqsManager sInstance = new VqsManager();

    private LoginListener mLoginListener;
    private PayListener mPayListener;
    private String mAccountId;
    private String mAccountName;
    private PayResult mPayResult = PayResult.FAILURE;
    private String[] mLastPay;
    private String[] mGameInfo;
    private String mLifecycleState;

    public static VqsManager getInstance() {
        return sInstance;
    }

    public void init(Activity activity, LoginListener loginListener, PayListener payListener) {
        mLoginListener = loginListener;
        mPayListener = payListener;
    }

    /** The account the player would type in; null for none. */
    public void setAccount(String userId, String userName) {
        mAccountId = userId;
        mAccountName = userName;
    }

    public void setPayResult(PayResult payResult) {
        mPayResult = payResult;
    }

    public void login() {
        if (mAccountId == null) {
            mLoginListener.LoginFailure("no account");
            return;
        }
        String loginTime = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = md5(mAccountId + mAccountName + loginTime);
        String data = "userid=" + mAccountId + "&username=" + mAccountName + "&logintime=" + loginTime + "&sign=" + sign;
        ACTFloat.getInstance().show();
        mLoginListener.LoginSuccess(data, mAccountId, mAccountName, loginTime, sign);
    }

    public void Pay(String price, String goodsName, String order, String extras) {
        mLastPay = new String[] {price, goodsName, order, extras};
        if (mPayResult == PayResult.SUCCESS) {
            mPayListener.PaySuccess(order);
        } else if (mPayResult == PayResult.CANCEL) {
            mPayListener.PayCancel(order);
        } else {
            mPayListener.PayFailure(order);
        }
    }

    public void setGameInfo(String roleId, String roleName, String profession, String roleLevel, String gang,
            String diamonds, String roleVip, String gameName, String serverName) {
        mGameInfo = new String[] {roleId, roleName, profession, roleLevel, gang, diamonds, roleVip, gameName, serverName};
    }

    public void onPause() {
        mLifecycleState = "pause";
    }

    public void onResume() {
        mLifecycleState = "resume";
    }

    public void onStop() {
        mLifecycleState = "stop";
    }

    public void onDestroy() {
        mLifecycleState = "destroy";
    }

    public LoginListener getLoginListener() {
        return mLoginListener;
    }

    public PayListener getPayListener() {
        return mPayListener;
    }

    /** price, goods name, order and extras of the last Pay, or null. */
    public String[] getLastPay() {
        return mLastPay;
    }

    /** The nine values of the last setGameInfo, or null. */
    public String[] getGameInfo() {
        return mGameInfo;
    }

    public String getLifecycleState() {
        return mLifecycleState;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
