/*
 * Integer codes sent as errorCode in the helper's notifications: one for a failed login and three
 * for a charge's outcome.
 */
package com.zx.lib;

/**
 * Result codes that the SDK side reports to the engine.
 */
public class SDKErrorCode {
    public static final int SDK_ERROR_LOGIN_FAIL = 1;
    public static final int SDK_ERROR_CHARGE_SUCCESS = 2;
    public static final int SDK_ERROR_CHARGE_FAIL = 3;
    public static final int SDK_ERROR_CHARGE_CLOSE = 4;
}
