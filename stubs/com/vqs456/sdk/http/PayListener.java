package com.vqs456.sdk.http;

/**
 * Stand-in for the VQS SDK's payment callback (billing service, not rebuilt).
 */
public interface PayListener {
    void PaySuccess(String data);

    void PayFailure(String data);

    void PayCancel(String data);
}
