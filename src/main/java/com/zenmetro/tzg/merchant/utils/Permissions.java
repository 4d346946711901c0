/*
 * Android permission name strings for the camera and external storage writes, passed to
 * EasyPermissions.
 */
package com.zenmetro.tzg.merchant.utils;

/**
 * 功能描述：权限获取
 * <p>
 */

public class Permissions {
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
}
