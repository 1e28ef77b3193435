/*
 * Converts an optional BLE ScanRecord into a JSON string, taking every property name from the keys
 * object passed in. toJson reads the record's parts in a fixed order. Advertise flags and tx power
 * are always written. Raw bytes, manufacturer data, service UUIDs, solicitation UUIDs and service
 * data are written only when they are present. Every byte array becomes a JSON array of integers.
 */
package com.garlano.mytunerlib.scan

import android.bluetooth.le.ScanRecord
import android.os.Build
import android.util.SparseArray
import com.google.android.material.sidesheet.a_2
import com.google.firebase.crashlytics.internal.persistence.c
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class ScanRecordJsonMapper(private val keys: c) {

    suspend fun toJson(scanRecord: ScanRecord?): String? {
        // A null record gives a null result rather than an empty JSON object.
        val scanRecord: ScanRecord = scanRecord ?: return null
        val keys: c = keys
        val root = JsonObject()
        root.addProperty(keys.a.value, scanRecord.advertiseFlags)

        val bytes: ByteArray? = scanRecord.bytes
        if (bytes != null) {
            val jsonArray = JsonArray()
            // Byte.toInt keeps the sign, so a byte 0xFF is written as -1 and every element lies in
            // -128..127.
            bytes.forEach { jsonArray.add(it.toInt()) }
            root.add(keys.b.value, jsonArray)
        }

        val manufacturerDataSparseArray: SparseArray<ByteArray?>? = scanRecord.manufacturerSpecificData
        var manufacturerDataJson: JsonObject? = null
        if (manufacturerDataSparseArray != null) {
            manufacturerDataJson = JsonObject()
            // Entries whose value is null are skipped, but a SparseArray that is empty or holds
            // only nulls still adds an empty object under its key.
            for (i in 0 until manufacturerDataSparseArray.size()) {
                val array = manufacturerDataSparseArray.valueAt(i)
                val key = manufacturerDataSparseArray.keyAt(i)
                if (array != null) {
                    val jsonArray = JsonArray()
                    array.forEach { jsonArray.add(it.toInt()) }
                    // Each key is the integer id written as a decimal string, e.g. 76 becomes
                    // "76".
                    manufacturerDataJson.add(key.toString(), jsonArray)
                }
            }
        }
        if (manufacturerDataJson != null) {
            root.add(keys.c.value, manufacturerDataJson)
        }

        // The result is added only when it is non-null.
        val serviceUuidsArray = a_2.p(scanRecord.serviceUuids)
        if (serviceUuidsArray != null) {
            root.add(keys.d_3.value, serviceUuidsArray)
        }
        // Solicitation UUIDs are only available from Android 10 on
        val serviceSolicitationUuidsArray: JsonArray? = a_2.p(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                scanRecord.serviceSolicitationUuids
            } else {
                null
            }
        )
        if (serviceSolicitationUuidsArray != null) {
            root.add(keys.e_3.value, serviceSolicitationUuidsArray)
        }
        // Written unconditionally, whatever value the platform reports for the record.
        root.addProperty(keys.f_3.value, scanRecord.txPowerLevel)

        val serviceData = scanRecord.serviceData
        var serviceDataJson: JsonObject? = null
        if (serviceData != null) {
            serviceDataJson = JsonObject()
            // Each entry is keyed by the string form of the ParcelUuid's UUID. Its bytes use the
            // same signed conversion as the raw bytes above.
            for ((key, value) in serviceData) {
                val uuid = key.uuid
                val jsonArray = JsonArray()
                value.forEach { jsonArray.add(it.toInt()) }
                serviceDataJson.add(uuid.toString(), jsonArray)
            }
        }
        if (serviceDataJson != null) {
            root.add(keys.g.value, serviceDataJson)
        }
        return root.toString()
    }
}
