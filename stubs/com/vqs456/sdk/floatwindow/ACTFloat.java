package com.vqs456.sdk.floatwindow;

/**
 * Stand-in for the VQS SDK's float window (not rebuilt): it only tells whether it is showing.
 */
public class ACTFloat {
    private static final ACTFloat sInstance = new ACTFloat();
    private boolean mShowing;

    public static ACTFloat getInstance() {
        return sInstance;
    }

    public void show() {
        mShowing = true;
    }

    public void cancel() {
        mShowing = false;
    }

    public boolean isShowing() {
        return mShowing;
    }
}
