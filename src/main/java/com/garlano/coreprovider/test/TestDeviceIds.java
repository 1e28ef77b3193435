/*
 * Derives a test-device identifier from the Android ID secure setting; getDeviceIds does this
 * statically on each call and stores nothing between calls.
 */
package com.garlano.coreprovider.test;

import android.app.Application;
import android.content.ContentResolver;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.collections.EmptyList;

public final class TestDeviceIds {
    public static List deviceIds;
    public static final TestDeviceIds instance = new TestDeviceIds();

    /**
     * Returns the upper-case MD5 hex of the device's Android ID as a single-element list,
     * or an empty list when it cannot be computed.
     */
    public static List getDeviceIds(Application application) {
        List list;
        String string;
        ContentResolver contentResolver = application.getContentResolver();
        String str = null;
        if (contentResolver == null) {
            string = null;
        } else {
            string = Settings.Secure.getString(contentResolver, "android_id");
        }
        // A missing resolver or setting leaves str null, which gives the empty list.
        if (string != null) {
            int i = 0;
            while (true) {
                // The MD5 lookup is tried up to three times; after the third
                // NoSuchAlgorithmException a RuntimeException is printed, not thrown, and str
                // stays null.
                if (i < 3) {
                    try {
                        // Signum 1 reads the 16 digest bytes as unsigned, and %032X zero-pads to
                        // 32 upper-case hex digits, so a digest with leading zero bytes still
                        // yields 32 characters.
                        str = String.format("%032X", Arrays.copyOf(new Object[]{new BigInteger(1, MessageDigest.getInstance("MD5").digest(string.getBytes(java.nio.charset.StandardCharsets.UTF_8)))}, 1));
                        break;
                    } catch (NoSuchAlgorithmException unused) {
                        i++;
                    } catch (ArithmeticException e) {
                        e.printStackTrace();
                        break;
                    }
                } else {
                    new RuntimeException("Unable to calculate MD5").printStackTrace();
                    break;
                }
            }
        }
        if (str == null) {
            list = EmptyList.INSTANCE;
        } else {
            list = Collections.singletonList(str);
        }
        return list;
    }
}
