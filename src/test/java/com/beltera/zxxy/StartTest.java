/*
 * Checks what one start of MainActivity leaves behind: ZxResUtill's version and roots, both
 * VqsManager listeners declared inside SDKImp, resume as the SDK's last lifecycle call, and the
 * app name resource.
 */
package com.beltera.zxxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.vqs456.sdk.VqsManager;
import com.zx.lib.GLThread;
import com.zx.lib.ZxResUtill;
import com.zx.sdk.SDKImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startSetsRootsAndHandsListenersToTheSdk() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(GLThread.sGameVersion, ZxResUtill.mGameVersion);
        assertEquals("xy_sy/", ZxResUtill.mSdAppResRoot);
        // The resource root ends in a slash and the app root begins with one, the same patterns
        // that GLThread's nativeFileRootExt and nativeFileAppRootExt produce.
        assertEquals("/xy_sy", ZxResUtill.mSdAppRoot);
        VqsManager manager = VqsManager.getInstance();
        // getEnclosingClass only checks that each listener is a class declared inside SDKImp, not
        // how it behaves.
        assertSame(SDKImp.class, manager.getLoginListener().getClass().getEnclosingClass());
        assertSame(SDKImp.class, manager.getPayListener().getClass().getEnclosingClass());
        assertEquals("resume", manager.getLifecycleState());
        assertEquals("zxxy", activity.getString(R.string.app_name));
    }
}
