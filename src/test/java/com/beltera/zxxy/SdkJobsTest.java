/*
 * Tests SDKImp as MainActivity builds it. The tests drive login, charge, role info, logout, quit
 * and lifecycle calls, then check what VqsManager received and what reached GLThread. VqsManager,
 * ACTFloat and GLThread keep static state across tests. start therefore resets the account, pay
 * result, float window and last notifications before setting up a fresh Activity.
 */
package com.beltera.zxxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.vqs456.sdk.VqsManager;
import com.vqs456.sdk.floatwindow.ACTFloat;
import com.zx.lib.GLThread;
import com.zx.lib.SDKErrorCode;
import com.zx.lib.SDKUserInfo;
import com.zx.sdk.SDKImp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

/** The game's calls on the SDKImp that the started Activity made. */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
    /**
     * A single shared instance; the account and pay result set on it decide what login and Pay
     * report.
     */
    private final VqsManager vqs = VqsManager.getInstance();
    private ActivityController<MainActivity> controller;
    private SDKImp sdk;

    @Before
    public void start() {
        // A null account makes login fail until a test sets one.
        vqs.setAccount(null, null);
        vqs.setPayResult(VqsManager.PayResult.FAILURE);
        ACTFloat.getInstance().cancel();
        GLThread.sLastLoginSuccess = null;
        GLThread.sLastLoginFailed = null;
        GLThread.sLastCharge = null;
        // setup runs create through resume, so initSDK has registered the listeners before any
        // test makes a call.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        sdk = controller.get().mSDKImp;
    }

    @Test
    public void loginSucceedsWithAnAccountAndFailsWithout() {
        // With no account, the failure reaches the engine with SDK_ERROR_LOGIN_FAIL and result -1,
        // and the float window stays hidden.
        sdk.sdkDoLogin();
        assertNull(GLThread.sLastLoginSuccess);
        assertEquals("\u767b\u9646\u5931\u8d25", GLThread.sLastLoginFailed.message);
        assertEquals(SDKErrorCode.SDK_ERROR_LOGIN_FAIL, GLThread.sLastLoginFailed.errorCode);
        assertEquals(-1, GLThread.sLastLoginFailed.result);
        assertFalse(ACTFloat.getInstance().isShowing());

        vqs.setAccount("u42", "player");
        sdk.sdkDoLogin();
        SDKUserInfo info = GLThread.sLastLoginSuccess;
        // The engine receives the helper's own SDKUserInfo, filled from the login, not a new
        // object.
        assertSame(controller.get().mSDKHelper.getUserInfo(), info);
        assertEquals("u42", info.getUserID());
        assertEquals("player", info.getUserName());
        // The token must be 32 lowercase hex digits, the shape of the sign that login produces.
        assertTrue(info.getUserToken().matches("[0-9a-f]{32}"));
        assertTrue(ACTFloat.getInstance().isShowing());
    }

    @Test
    public void chargeSendsPriceGoodsOrderExtrasAndReportsEachOutcome() {
        // A price of 6 must reach Pay as "60", ten times the price. The goods name sent starts
        // with the price instead of using "gold". The order passes unchanged, while the extras are
        // URL-encoded, '=' to %3D and '&' to %26.
        sdk.sdkCharge("A100", "http://notify.example/pay", "role=7&srv=2", 6, "gold");
        assertArrayEquals(new String[] {"60", "6\u5143\u5b9d", "A100", "role%3D7%26srv%3D2"}, vqs.getLastPay());
        // The default FAILURE gives SDK_ERROR_CHARGE_FAIL with result -1. SUCCESS gives
        // SDK_ERROR_CHARGE_SUCCESS with 0, and CANCEL gives SDK_ERROR_CHARGE_CLOSE with 1.
        assertCharge(SDKErrorCode.SDK_ERROR_CHARGE_FAIL, -1);

        vqs.setPayResult(VqsManager.PayResult.SUCCESS);
        sdk.sdkCharge("A101", "http://notify.example/pay", "", 6, "gold");
        assertCharge(SDKErrorCode.SDK_ERROR_CHARGE_SUCCESS, 0);

        vqs.setPayResult(VqsManager.PayResult.CANCEL);
        sdk.sdkCharge("A102", "http://notify.example/pay", "", 6, "gold");
        assertCharge(SDKErrorCode.SDK_ERROR_CHARGE_CLOSE, 1);
    }

    /**
     * Only the codes of the last charge notice are checked, not its message.
     */
    private static void assertCharge(int errorCode, int result) {
        assertEquals(errorCode, GLThread.sLastCharge.errorCode);
        assertEquals(result, GLThread.sLastCharge.result);
    }

    @Test
    public void roleAndServerInfoReachSetGameInfo() {
        HashMap<String, String> role = new HashMap<>();
        role.put("userId", "r1");
        role.put("userName", "hero");
        role.put("userVipLevel", "3");
        role.put("userLevel", "40");
        role.put("zoneId", "s1");
        role.put("zoneName", "north");
        // Type 0 fills the role ID, name, level, VIP level and zone name from the map. Profession,
        // gang, diamonds and the game name are sent as fixed values, and zoneId is not sent at
        // all.
        sdk.sdkCustomAction(0, role);
        String[] full = {"r1", "hero", "profession", "40", "gang", "diamonds", "3", "\u8bdb\u4ed9\u897f\u6e38", "north"};
        assertArrayEquals(full, vqs.getGameInfo());

        HashMap<String, String> switched = new HashMap<>();
        switched.put("userId", "r2");
        switched.put("userName", "ignored");
        switched.put("zoneId", "s2");
        // Type 1 changes only the role ID; the other eight values stay from the previous call, so
        // the new userName is not used.
        sdk.sdkCustomAction(1, switched);
        full[0] = "r2";
        assertArrayEquals(full, vqs.getGameInfo());

        String[] sent = vqs.getGameInfo();
        // A null map calls nothing: the very same array is still stored.
        sdk.sdkCustomAction(0, null);
        assertSame(sent, vqs.getGameInfo());
    }

    @Test
    public void logoutHidesTheFloatWindow() {
        vqs.setAccount("u42", "player");
        sdk.sdkDoLogin();
        assertTrue(ACTFloat.getInstance().isShowing());
        // Logging out hides the float window that the successful login showed.
        sdk.sdkLoginOut();
        assertFalse(ACTFloat.getInstance().isShowing());
    }

    @Test
    public void exitAndQuitCloseTheActivity() {
        sdk.sdkExit();
        assertTrue(controller.get().isFinishing());

        // A second Activity is used because the first is already finishing after sdkExit.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        second.mSDKImp.sdkQuitApp();
        assertTrue(second.isFinishing());
    }

    @Test
    public void lifecycleReachesTheSdk() {
        // Each callback is forwarded, and VqsManager records only the latest. The Activity is
        // paused again before stop to keep Android's lifecycle order.
        controller.pause();
        assertEquals("pause", vqs.getLifecycleState());
        controller.resume();
        assertEquals("resume", vqs.getLifecycleState());
        controller.pause().stop();
        assertEquals("stop", vqs.getLifecycleState());
        controller.destroy();
        assertEquals("destroy", vqs.getLifecycleState());
    }
}
