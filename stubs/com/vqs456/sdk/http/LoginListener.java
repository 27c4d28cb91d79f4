package com.vqs456.sdk.http;

/**
 * Stand-in for the VQS SDK's login callback (sign-in service, not rebuilt).
 */
public interface LoginListener {
    void LoginSuccess(String data, String userID, String username, String logintime, String sign);

    void LoginFailure(String data);
}
