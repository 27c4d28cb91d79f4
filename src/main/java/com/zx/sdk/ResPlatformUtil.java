/*
 * Constants for this platform build: the resource folder name, SDK name, numeric SDK id and
 * interface number, and drawable ids for the skip button's normal, pressed and focused states.
 */
package com.zx.sdk;

import com.beltera.zxxy.R;

public class ResPlatformUtil {
    //替换自己的package
    public static final String sResRootFolderName = "xy_sy";
    public static final String sSDKName = "sy";
    //如果不同iSDKID不同资源，可以根据实际情况决定是否替换这个ID
    public static final int iSDKID = 1029;
    public static final int iSDKInterface = 29;
    //替换合适的skip图
    public static final int iSkipButtonNormalID = R.drawable.normal;
    public static final int iSkipButtonPressedID = R.drawable.pressed;
    public static final int iSkipButtonFocusID = R.drawable.focused;
}
