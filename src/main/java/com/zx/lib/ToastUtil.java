package com.zx.lib;

/**
 * Toast helper that SDKImp holds; nothing calls a member of it yet.
 */
public class ToastUtil {
}
