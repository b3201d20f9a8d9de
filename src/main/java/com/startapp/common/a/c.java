package com.startapp.common.a;

import android.content.Context;
import android.content.pm.PackageManager;

public final class c {

    private c() {
    }

    /**
     * Whether the named package is installed on the device.
     */
    public static boolean m0cc175b9(Context context, String packageName) {
        // Flag 0 asks for no extra package data. A missing package surfaces as
        // NameNotFoundException, which becomes false.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
