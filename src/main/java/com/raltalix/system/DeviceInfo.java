/*
 * Static helpers that report the app's own versionCode and versionName from PackageManager, the
 * default locale's language, the device model, the OS release prefixed with "Android " and the
 * default time zone ID. Nothing is cached, so each call reads the current values.
 */
package com.raltalix.system;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {

    public static String getVersionCode(Context context) {
        String versionCode = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            // versionCode is an int, so it is turned into text here; when the lookup throws
            // NameNotFoundException, this getter and getVersion both return null instead.
            versionCode = String.valueOf(packageInfo.versionCode);
        } catch (NameNotFoundException e) {
        }

        return versionCode;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getVersion(Context context) {
        String versionName = null;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);

            versionName = packageInfo.versionName;
        } catch (NameNotFoundException e) {
        }

        return versionName;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }
}
