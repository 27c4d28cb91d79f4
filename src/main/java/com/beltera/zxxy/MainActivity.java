/*
 * Starts the game: onCreate fills ZxResUtill's static data and refreshes the unpacked resources on
 * the card when the version saved there differs from the current one. It then builds the helper
 * and SDKImp and starts the SDK. The later lifecycle callbacks forward to SDKImp after the
 * superclass call, so mSDKImp must already be set in onCreate.
 */
package com.beltera.zxxy;

import android.app.Activity;
import android.os.Bundle;

import com.zx.lib.ZxResUtill;
import com.zx.lib.ZxSDKHelper;
import com.zx.sdk.SDKImp;

import java.io.File;

/**
 * The launcher Activity: sets up the resource roots, unpacks the game's resources to the card when
 * the game's version changed, starts the channel SDK and forwards the lifecycle to it.
 */
public class MainActivity extends Activity {
    /**
     * Package-private so tests in this package can reach the helper and SDK object of a started
     * Activity.
     */
    ZxSDKHelper mSDKHelper;
    SDKImp mSDKImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: the card checks and paths below read the statics it fills. StartTest
        // expects mSdAppResRoot to be "xy_sy/" and mGameVersion to match GLThread afterwards.
        ZxResUtill.initResStaticData();
        // All three must hold. With no mounted card, too little space or an unchanged version, the
        // old files stay. ResourceJobsTest shows the cases: a first start copies, a second keeps
        // an edited res.jar, and a version bump copies again.
        if (ZxResUtill.isHaveSdCard() && ZxResUtill.isSpaceEnough()
                && ZxResUtill.readGameVersionFromFile() != ZxResUtill.mGameVersion) {
            // Empties the whole resource root before the copy, so no file from the previous unpack
            // survives.
            ZxResUtill.deleteDir(new File(ZxResUtill.sSdcardPath + "/" + ZxResUtill.mSdAppResRoot));
            ZxResUtill.copyResToSdCard(this, ZxResUtill.assetResFilePath,
                    ZxResUtill.mSdAppResRoot + ZxResUtill.assetResFilePath);
            // Written after the copy, so the next start finds equal versions and skips the unpack.
            ZxResUtill.saveGameVersionToFile(ZxResUtill.mGameVersion);
        }
        // The helper must exist before SDKImp, which takes it to report results back.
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
