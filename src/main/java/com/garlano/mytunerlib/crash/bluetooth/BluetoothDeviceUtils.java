/*
 * Reads the name, type and address of a BluetoothDevice without letting any Throwable escape. Each
 * getter runs its read in a try, wraps a caught Throwable in an i, and turns that into null on
 * return. Name and type are read only when bluetoothSdkCheck yields true, and are null otherwise.
 * The address is read unconditionally.
 */
package com.garlano.mytunerlib.crash.bluetooth;

import android.bluetooth.BluetoothDevice;

import kotlin.i;
import kotlin.l;

public abstract class BluetoothDeviceUtils {
    public static final l deviceNameOrNull;
    public static final LazyValueSupplier bluetoothSdkCheck;

    static {
        LazyValueSupplier bluetoothAdapter = LazyValueSupplier.bluetoothAdapter;

        deviceNameOrNull = new l(bluetoothAdapter);
        bluetoothSdkCheck = LazyValueSupplier.bluetoothEnabled;
    }

    // Any failure while reading the device yields null
    public static final String getDeviceName(BluetoothDevice bluetoothDevice) {
        Object name;
        try {
            // A failure inside the check itself is caught too. A null device reaches getName only
            // when the check is true, and its NullPointerException then becomes null.
            if (((Boolean) bluetoothSdkCheck.invoke()).booleanValue()) {
                name = bluetoothDevice.getName();
            } else {
                name = null;
            }
        } catch (Throwable th) {
            name = new i(th);
        }

        return (String) (!(name instanceof i) ? name : null);
    }

    public static final Integer getDeviceType(BluetoothDevice bluetoothDevice) {
        Object type;
        try {
            if (((Boolean) bluetoothSdkCheck.invoke()).booleanValue()) {
                type = Integer.valueOf(bluetoothDevice.getType());
            } else {
                type = null;
            }
        } catch (Throwable th) {
            type = new i(th);
        }

        return (Integer) (!(type instanceof i) ? type : null);
    }

    public static final String getDeviceAddress(BluetoothDevice bluetoothDevice) {
        Object address;
        try {
            // There is no gate here: a null device throws NullPointerException, which the catch
            // turns into null.
            address = bluetoothDevice.getAddress();
        } catch (Throwable th) {
            address = new i(th);
        }

        return (String) (!(address instanceof i) ? address : null);
    }
}
