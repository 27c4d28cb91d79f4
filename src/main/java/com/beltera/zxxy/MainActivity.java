package com.beltera.zxxy;

import android.app.Activity;
import android.os.Bundle;

import com.zx.lib.ZxResUtill;
import com.zx.lib.ZxSDKHelper;
import com.zx.sdk.SDKImp;

/**
 * The launcher Activity: sets up the resource roots, starts the channel SDK and forwards the
 * lifecycle to it.
 */
public class MainActivity extends Activity {
    ZxSDKHelper mSDKHelper;
    SDKImp mSDKImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZxResUtill.initResStaticData();
        mSDKHelper = new ZxSDKHelper(this);
        mSDKImp = new SDKImp(this, mSDKHelper);
        mSDKImp.initSDK();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSDKImp.sdkOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSDKImp.sdkOnPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSDKImp.sdkOnStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSDKImp.sdkOnDestroy();
    }
}
