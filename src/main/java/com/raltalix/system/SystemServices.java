/*
 * Fetches the power and activity system services from a Context and casts them to their manager
 * types. A SecurityException or ClassCastException is swallowed and null is returned, so callers
 * must check for null before using the result.
 */
package com.raltalix.system;

import android.app.ActivityManager;
import android.content.Context;
import android.os.PowerManager;

public class SystemServices {

    public static PowerManager getPowerManager(Context context) {
        PowerManager instance = null;

        try {
            instance = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        } catch (SecurityException | ClassCastException e) {
        }

        return instance;
    }

    public static ActivityManager getActivityManager(Context context) {
        ActivityManager instance = null;

        try {
            instance = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        } catch (SecurityException | ClassCastException e) {
        }

        return instance;
    }
}
