package com.selnovia.qmwldelivery;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the device's native library loader, which the Robolectric host does not have. */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    public static void init(Context context, int flags) {
    }

    @Implementation
    public static void init(Context context, boolean nativeExopackage) {
    }

    @Implementation
    public static boolean loadLibrary(String name) {
        return true;
    }

    @Implementation
    public static boolean loadLibrary(String name, int flags) {
        return true;
    }
}
