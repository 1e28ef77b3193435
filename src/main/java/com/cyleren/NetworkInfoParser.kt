/*
 * Gathers parsing and lookup helpers around mobile network state, with a small abstract core that
 * subclasses complete. The companion object holds stateless utilities: mapping a raw network code
 * to a per-generation value, fixed download and VoIP endpoint settings, package version lookups,
 * and parsers that turn a JSON string into a cell, eSIM, job, display-type, device or public-IP
 * record, most returning null for blank or malformed input. Instance methods read a ServiceState
 * in one of two ways: through its registration-info list, handing the chosen entry to the
 * subclass's getRegistrationValue, or by replaying its parcel layout field by field. Address
 * masking splits and rejoins an address with the regex and separator a subclass supplies.
 */
package com.cyleren

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.telephony.AccessNetworkConstants
import android.telephony.NetworkRegistrationInfo
import android.telephony.ServiceState
import com.bumptech.glide.util.pool.a_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.Closeable
import java.io.IOException
import java.math.BigDecimal

abstract class NetworkInfoParser : NetworkStateSource {
  companion object {
    /**
     * Converts the raw code to a NetworkGeneration first and then reads the matching field of
     * mapping. The when covers all six generations, so a new generation constant must also be
     * handled here. For example, a code that converts to THREE_G_P returns mapping.valueFor3GPlus.
     */
    fun getNetworkTypeValue(rawValue: Int, mapping: NetworkTypeValues): Int =
      when (ThreadUtils.toNetworkGeneration(rawValue)) {
        NetworkGeneration.UNKNOWN -> mapping.valueForUnknown
        NetworkGeneration.TWO_G -> mapping.valueFor2G
        NetworkGeneration.TWO_G_P -> mapping.valueFor2GPlus
        NetworkGeneration.THREE_G -> mapping.valueFor3G
        NetworkGeneration.THREE_G_P -> mapping.valueFor3GPlus
        NetworkGeneration.FOUR_G -> mapping.valueFor4G
      }

    /**
     * Each endpoint pairs a URL with a readable label. Labels are not unique: the first root
     * endpoint and its matching download endpoint carry the same label text, so the label alone
     * does not tell them apart.
     */
    val cloudfrontUrl =
        EndpointUrl("https://cdn-1.example", "cloudfront https")

    val akamaiUrl =
        EndpointUrl("https://cdn-2.example", "akamai https")

    val googleUrl = EndpointUrl("https://google.com", "google.com https")

    val facebookUrl = EndpointUrl("https://www.facebook.com", "facebook.com https")

    /**
     * These three point at large downloadable files, while the four above point at site roots.
     */
    val googleStorageUrl =
        EndpointUrl("https://download-1.example/data600mb.zip", "google storage https")

    val cloudfrontDataUrl =
        EndpointUrl("https://download-2.example/data600mb.zip", "cloudfront https")

    val akamaiDataUrl =
        EndpointUrl("https://download-3.example/data600mb.zip", "akamai https")

    /**
     * jsonHelper is a single DeviceLocation instance created once with the companion.
     */
    val jsonHelper = DeviceLocation()

    /**
     * Mutable shared slot that starts as null and is not assigned anywhere in this file, so every
     * reader must handle null.
     */
    var application: Application? = null

    /**
     * The two codec configs set every numeric field to the same value and differ only in codec and
     * registrarId. A timing change made to one config does not carry over to the other.
     */
    val ec2OpusConfig =
      VoipCodecConfig(
        serial = 1,
        size = 64672,
        interval = 200,
        initialInterval = 28,
        pingInterval = 150,
        netTestDuration = 27373,
        sampleRate = 24,
        codec = "ec2_0-whatsapp-opus-24kbps",
        registrarId = "voip-1.example",
      )

    val gceOpusConfig =
      VoipCodecConfig(
        serial = 1,
        size = 64672,
        interval = 200,
        initialInterval = 28,
        pingInterval = 150,
        netTestDuration = 27373,
        sampleRate = 24,
        codec = "gce_0-whatsapp-opus-24kbps",
        registrarId = "voip-2.example",
      )

    /**
     * Reads targetSdkVersion from this app's own PackageInfo. Returns -1 when the lookup throws
     * NameNotFoundException or NullPointerException, or when applicationInfo is null.
     */
    fun getTargetSdkVersion(context: Application): Int =
      try {
        val packageName: String = context.getPackageName()
        val packageManager: PackageManager = context.getPackageManager()
        val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
        packageInfo.applicationInfo?.targetSdkVersion ?: -1
      } catch (neverHappened: PackageManager.NameNotFoundException) {
        context.packageName
        -1
      } catch (neverHappened: NullPointerException) {
        -1
      }

    /**
     * Uses longVersionCode on Android P (API 28) and later, and widens the int versionCode on
     * older releases. Either caught exception gives -1L.
     */
    fun getVersionCode(context: Context): Long =
      try {
        val packageInfo: PackageInfo = context.getPackageManager().getPackageInfo(
          context.packageName,
          0
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          packageInfo.longVersionCode
        } else {
          packageInfo.versionCode.toLong()
        }
      } catch (neverHappened: PackageManager.NameNotFoundException) {
        -1L
      } catch (neverHappened: NullPointerException) {
        -1L
      }

    /**
     * Copies entries in index order. getString is not wrapped, so a JSONException from it reaches
     * the caller.
     */
    fun toStringList(load: JSONArray): ArrayList<String> {
      val list = ArrayList<String>()
      for (i in 0 until load.length()) {
        list += load.getString(i)
      }
      return list
    }

    /**
     * Appends each element in list order and passes it to JSONArray.put unchanged.
     */
    fun toJsonArray(list: List<Any?>): JSONArray {
      val jArray = JSONArray()
      list.forEach { jArray.put(it) }
      return jArray
    }

    /* Puts in [json] under [key] the value [string] iff [string] is not `null` and not blank. */
    fun putStringIfNotBlank(json: JSONObject, key: String, string: String?) {
      if (string != null && !string.isBlank()) {
        json.put(key, string)
      }
    }

    /**
     * Renders each key as key:value inside braces and recurses into nested Bundles. Other values
     * use their string form with no quotes, and null prints as null. Example: a Bundle with a=1
     * and b holding a Bundle with c="x" gives {a:1,b:{c:x}}, with pairs in keySet iteration order.
     */
    fun bundleToString(bundle: Bundle): String {
      val sb = StringBuilder()
      sb.append("{")
      val keysIterator: Iterator<String> = bundle.keySet().iterator()

      // A comma goes before every pair except the first, so an empty Bundle yields {}.
      var isFirstEl = true
      while (keysIterator.hasNext()) {
        if (!isFirstEl) {
          sb.append(',')
        } else {
          isFirstEl = false
        }

        val key = keysIterator.next()
        val value = bundle.get(key)

        if (value is Bundle) {
          sb.append(key).append(':').append(bundleToString(value))
        } else {
          sb.append(key).append(':').append(value)
        }
      }

      return sb.append('}').toString()
    }

    fun hashCombineInt(result: Int, immutableList: Int): Int =
      androidx.media3.exoplayer.h.a(result, immutableList, 31)

    fun hashCombineLong(immutableList: Long, result: Int): Int =
      androidx.media3.exoplayer.h.c(result, 31, immutableList)

    fun hashCombineString(result1: Int, immutableList1: String): Int =
      androidx.datastore.preferences.protobuf.q.d(result1, 31, immutableList1)

    /**
     * Adds the Boolean's hash before multiplying by 31. Boolean hashes are 1231 for true and 1237
     * for false, so hashCombineBoolean(0, true) is 1231 * 31 = 38161.
     */
    fun hashCombineBoolean(result1: Int, immutableList1: Boolean): Int = (result1 + immutableList1.hashCode()) * 31

    /**
     * Stores the enum constant's name under EXECUTION_TYPE. A null executionType stores a null
     * string under that key rather than leaving the key out.
     */
    fun putExecutionType(resultBundle: Bundle, executionType: ExecutionType?) {
      resultBundle.putString("EXECUTION_TYPE", executionType?.name)
    }

    fun newEmptyJson(analyticsHelper: a_2): JSONObject {
      return JSONObject()
    }

    /**
     * Skips null and empty values but still stores blank ones such as a single space, unlike
     * putStringIfNotBlank. An existing entry for name is overwritten only when value passes the
     * check.
     */
    fun putNonEmptyString(name: String, map: HashMap<String?, String?>, value: String?) {
      if (value != null && !value.isEmpty()) map[name] = value
    }

    /**
     * A null value leaves any existing entry for name untouched.
     */
    fun putNumberIfNotNull(map: HashMap<String?, Number?>, name: String, value: Number?) {
      if (value != null) map[name] = value
    }

    /**
     * Returns null for null, empty or whitespace-only input, and for text that is not a JSON
     * object. An absent key becomes a null field. A present key goes through optInt, so a value
     * that cannot be read as an integer becomes 0, not null. Most parse methods below follow this
     * same pattern.
     */
    fun parseCdmaCell(cellJson: String?): CdmaCellInfo? {
      if (cellJson == null || cellJson.isEmpty() || cellJson.isBlank()) {
        return null
      }

      try {
        val cellObject = JSONObject(cellJson)
        val cdmaBsid = cellObject.optIntOrNull("cdma_bsid")
        val cdmaSysId = cellObject.optIntOrNull("cdma_sys_id")
        val cdmaNetId = cellObject.optIntOrNull("cdma_net_id")
        val cdmaLat = cellObject.optIntOrNull("cdma_lat")
        val cdmaLng = cellObject.optIntOrNull("cdma_lng")
        val cdmaAsu = cellObject.optIntOrNull("cdma_asu")
        val cdmaDbm = cellObject.optIntOrNull("cdma_dbm")
        val cdmaEcio = cellObject.optIntOrNull("cdma_ecio")
        val cdmaLevel = cellObject.optIntOrNull("cdma_level")
        val cdmaEvdoDbm = cellObject.optIntOrNull("cdma_evdo_dbm")
        val cdmaEvdoEcio = cellObject.optIntOrNull("cdma_evdo_ecio")
        val cdmaEvdoLevel = cellObject.optIntOrNull("cdma_evdo_level")
        val cdmaEvdoSnr = cellObject.optIntOrNull("cdma_evdo_snr")

        return CdmaCellInfo(
          cdmaBsid,
          cdmaSysId,
          cdmaNetId,
          cdmaLat,
          cdmaLng,
          cdmaAsu,
          cdmaDbm,
          cdmaEcio,
          cdmaLevel,
          cdmaEvdoDbm,
          cdmaEvdoEcio,
          cdmaEvdoLevel,
          cdmaEvdoSnr
        )
      } catch (neverHappened: JSONException) {
        return null
      }
    }

    /**
     * Same input rules as parseCdmaCell. esim_os_version is taken in its string form even when
     * stored as a number, and a present esim_is_enabled that is not a boolean reads as false.
     */
    fun parseEsimState(esimState: String?): EsimState? {
      if (esimState == null || esimState.isEmpty() || esimState.isBlank()) {
        return null
      }

      try {
        val esimObject = JSONObject(esimState)
        val esimIsEnabled = esimObject.optBooleanOrNull("esim_is_enabled")
        val esimOsVersion = esimObject.optStringOrNull("esim_os_version")
        val cardIdForDefaultEuicc = esimObject.optIntOrNull("esim_card_id_for_default_euicc")

        return EsimState(esimIsEnabled, esimOsVersion, cardIdForDefaultEuicc)
      } catch (neverHappened: JSONException) {
        return null
      }
    }

    /**
     * priority falls back to 100 when absent. result_code is read with getInt, so a missing or
     * non-integer result_code makes the whole call return null. Example: {"result_code":2} gives
     * JobResult(100, 2, null).
     */
    fun parseJobResult(cellJson: String?): JobResult? {
        if (cellJson == null || cellJson.isEmpty() || cellJson.isBlank()) {
            return null
        }

        try {
            val jobResultObject = JSONObject(cellJson)
            val priority = jobResultObject.optInt("priority", 100)
            val resultCode = jobResultObject.getInt("result_code")
            val androidIntentUri = jobResultObject.optStringOrNull("android_intent_uri")
            return JobResult(priority, resultCode, androidIntentUri)
        } catch (neverHappened: JSONException) {
            return null
        }
    }

    /**
     * Has no catch, so a missing or unreadable id, task_id or task_name throws JSONException to
     * the caller. data_endpoint and job_type default to an empty string, and time_of_result
     * defaults to 0.
     */
    fun parseTaskData(taskData: JSONObject): TaskResultData {
        val id = taskData.getLong("id")
        val taskId = taskData.getLong("task_id")
        val taskName = taskData.getString("task_name")
        val dataEndpoint = taskData.optString("data_endpoint", "")
        val timeOfResult = taskData.optLong("time_of_result")
        val jobType = taskData.optString("job_type", "")

        // The arguments are positional, so their order must match TaskResultData's constructor
        // rather than the order the keys are read: timeOfResult comes before taskName, and jobType
        // before dataEndpoint.
        return TaskResultData(id, taskId, timeOfResult, taskName, jobType, dataEndpoint)
    }

    /**
     * Same input rules as parseCdmaCell. The thirteen keys map one-to-one, in constructor order,
     * onto LteCellInfo.
     */
    fun parseLteCell(cellJson: String?): LteCellInfo? {
      if (cellJson == null || cellJson.isEmpty() || cellJson.isBlank()) {
        return null
      }

      try {
        val cellObject = JSONObject(cellJson)
        val lteCi = cellObject.optIntOrNull("lte_ci")
        val ltePci = cellObject.optIntOrNull("lte_pci")
        val lteTac = cellObject.optIntOrNull("lte_tac")
        val lteMnc = cellObject.optIntOrNull("lte_mnc")
        val lteMcc = cellObject.optIntOrNull("lte_mcc")
        val lteEarfcn = cellObject.optIntOrNull("lte_earfcn")
        val lteAsu = cellObject.optIntOrNull("lte_asu")
        val lteDbm = cellObject.optIntOrNull("lte_dbm")
        val lteLevel = cellObject.optIntOrNull("lte_level")
        val lteRsrq = cellObject.optIntOrNull("lte_rsrq")
        val lteRssnr = cellObject.optIntOrNull("lte_rssnr")
        val lteTimingAdvance = cellObject.optIntOrNull("lte_timing_advance")
        val lteCellInfoConnectionStatus = cellObject.optIntOrNull("lte_cell_info_connection_status")

        return LteCellInfo(
          lteCi,
          ltePci,
          lteTac,
          lteMnc,
          lteMcc,
          lteEarfcn,
          lteAsu,
          lteDbm,
          lteLevel,
          lteRsrq,
          lteRssnr,
          lteTimingAdvance,
          lteCellInfoConnectionStatus
        )
      } catch (neverHappened: JSONException) {
        return null
      }
    }

    /**
     * Same input rules as parseCdmaCell. The last three values come from keys prefixed cs_ rather
     * than wcdma_.
     */
    fun parseWcdmaCell(cellJson: String?): WcdmaCellInfo? {
      if (cellJson == null || cellJson.isEmpty() || cellJson.isBlank()) {
        return null
      }

      try {
        val cellObject = JSONObject(cellJson)
        val wcdmaCid = cellObject.optIntOrNull("wcdma_cid")
        val wcdmaLac = cellObject.optIntOrNull("wcdma_lac")
        val wcdmaMcc = cellObject.optIntOrNull("wcdma_mcc")
        val wcdmaMnc = cellObject.optIntOrNull("wcdma_mnc")
        val wcdmaPsc = cellObject.optIntOrNull("wcdma_psc")
        val wcdmaUarfcn = cellObject.optIntOrNull("wcdma_uarfcn")
        val csWcdmaASU = cellObject.optIntOrNull("cs_wcdma_asu")
        val csWcdmaDbm = cellObject.optIntOrNull("cs_wcdma_dbm")
        val csWcdmaLevel = cellObject.optIntOrNull("cs_wcdma_level")

        return WcdmaCellInfo(
          wcdmaCid,
          wcdmaLac,
          wcdmaMcc,
          wcdmaMnc,
          wcdmaPsc,
          wcdmaUarfcn,
          csWcdmaASU,
          csWcdmaDbm,
          csWcdmaLevel
        )
      } catch (neverHappened: JSONException) {
        return null
      }
    }

    /**
     * Same input rules as parseCdmaCell. The update time is read as a Long, and the result is
     * built with named arguments, so field order does not matter here.
     */
    fun parseDisplayNetworkType(displayNetworkType: String?): NetworkDisplayState? {
      if (displayNetworkType == null || displayNetworkType.isEmpty() || displayNetworkType.isBlank()
      ) {
        return null
      }

      try {
        val networkDisplayTypeObject = JSONObject(displayNetworkType)
        val displayNetworkTypeInt =
          networkDisplayTypeObject.optIntOrNull("display_network_type_int")
        val displayOverrideNetworkTypeInt =
          networkDisplayTypeObject.optIntOrNull("display_override_network_type_int")
        val displayNetworkTypeUpdateTime =
          networkDisplayTypeObject.optLongOrNull("display_network_type_update_time")
        return NetworkDisplayState(
          networkTypeInt = displayNetworkTypeInt,
          overrideNetworkTypeInt = displayOverrideNetworkTypeInt,
          updateTimeMillis = displayNetworkTypeUpdateTime)
      } catch (neverHappened: JSONException) {
          return null
      }
    }

    /**
     * Same input rules as parseCdmaCell. The four upper-case keys are read as Long byte counts,
     * each null when its key is absent.
     */
    fun parseDeviceInfo(deviceInfo: String?): DeviceInfoCoreResult? {
      if (deviceInfo == null || deviceInfo.isEmpty() || deviceInfo.isBlank()) {
        return null
      }

      try {
        val deviceInfoJson = JSONObject(deviceInfo)
        val storageFreeBytes = deviceInfoJson.optLongOrNull("DEVICE_STORAGE_FREE_BYTES")
        val storageUsedBytes = deviceInfoJson.optLongOrNull("DEVICE_STORAGE_USED_BYTES")
        val ramFreeBytes = deviceInfoJson.optLongOrNull("DEVICE_RAM_FREE_BYTES")
        val ramUsedBytes = deviceInfoJson.optLongOrNull("DEVICE_RAM_USED_BYTES")

        return DeviceInfoCoreResult(
          storageFreeBytes,
          storageUsedBytes,
          ramFreeBytes,
          ramUsedBytes
        )
      } catch (e: JSONException) {
          return null
      }
    }

    /**
     * Writes the same six keys that parseTaskData reads, so an object built here can be passed
     * back to parseTaskData.
     */
    fun taskResultToJson(result: TaskResult): JSONObject {
        return JSONObject().apply {
            put("id", result.getId())
            put("task_id", result.getTaskId())
            put("task_name", result.getTaskName())
            put("data_endpoint", result.getDataEndpoint())
            put("time_of_result", result.getTimeOfResult())
            put("job_type", result.getJobType())
        }
    }

    /**
     * Same input rules as parseCdmaCell. MCC and MNC are kept as strings, and the cell id is read
     * as a Long.
     */
    fun parseCellTower(cellJson: String?): CellTowerInfo? {
      if (cellJson == null || cellJson.isEmpty() || cellJson.isBlank()) {
        return null
      }

      try {
        val cellTowerObject = JSONObject(cellJson)
        val pr = cellTowerObject.optString("cell_tower_network_generation", "UNKNOWN")
        // Scans values() for an exact, case-sensitive name match. An absent key or unmatched text,
        // such as a lower-case spelling of a constant, falls back to UNKNOWN instead of throwing
        // as valueOf would.
        val networkGeneration = CellTowerNetworkType.values().firstOrNull{ it.name == pr } ?: CellTowerNetworkType.UNKNOWN
        val cellTowerMcc = cellTowerObject.optStringOrNull("cell_tower_mcc")
        val cellTowerMnc = cellTowerObject.optStringOrNull("cell_tower_mnc")
        val cellTowerLac = cellTowerObject.optIntOrNull("cell_tower_lac")
        val cellTowerPci = cellTowerObject.optIntOrNull("cell_tower_pci")
        val cellTowerCid = cellTowerObject.optLongOrNull("cell_tower_cid")
        val cellTowerBandwidth = cellTowerObject.optIntOrNull("cell_tower_bandwidth")
        val cellTowerRfcn = cellTowerObject.optIntOrNull("cell_tower_rfcn")

        return CellTowerInfo(
          networkGeneration,
          cellTowerMcc,
          cellTowerMnc,
          cellTowerLac,
          cellTowerPci,
          cellTowerCid,
          cellTowerBandwidth,
          cellTowerRfcn
        )
      } catch (neverHappened: JSONException) {
        return null
      }
    }

    /**
     * Same input rules as parseCdmaCell. last_public_ips is kept as one raw string and is not
     * split into a list.
     */
    fun parsePublicIp(cellJson: String?): LastPublicIpCoreResult? {
      if (cellJson == null || cellJson.isEmpty() || cellJson.isBlank()) {
        return null
      }

      try {
          val publicIpObject = JSONObject(cellJson)
          val publicIp = publicIpObject.optStringOrNull("last_public_ip")
          val publicIpTimestamp = publicIpObject.optLongOrNull("last_public_ip_timestamp")
          val publicIps = publicIpObject.optStringOrNull("last_public_ips")

          return LastPublicIpCoreResult(
          lastPublicIp = publicIp,
          lastPublicIps = publicIps,
          lastPublicIpUpdateTimeMillis = publicIpTimestamp
        )
      } catch (neverHappened: JSONException) {
        return null
      }
    }

    /**
     * Decodes two hex digits per byte, high digit first. Odd length throws
     * IllegalArgumentException, and so does any non-hex character through digitValue. Example:
     * "0aFF" gives bytes 10 and -1, since 16 * 15 + 15 = 255 wraps to -1 in toByte().
     */
    fun hexToBytes(hexstr: String): ByteArray {
      if (hexstr.length % 2 != 0) throw IllegalArgumentException("Unexpected hex string: $hexstr")
      val result = ByteArray(hexstr.length / 2)
      for (i in result.indices) {
        val d1 = hexstr[2 * i].digitValue()
        val d2 = hexstr[2 * i + 1].digitValue()
        result[i] = (16 * d1 + d2).toByte()
      }
      return result
    }

    /**
     * Accepts either letter case, so 'c' and 'C' both give 12.
     */
    fun Char.digitValue(): Int =
      when (this) {
        in '0'..'9' -> this - '0'
        in 'a'..'f' -> this - 'a' + 10
        in 'A'..'F' -> this - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $this")
      }

    /**
     * Returns null only when the key is absent. A present value that optInt cannot read as an
     * integer yields 0.
     */
    fun JSONObject.optIntOrNull(key: String): Int? =
      if (has(key)) {
        optInt(key)
      } else {
        null
      }

    /**
     * Same rule as optIntOrNull: a present value that cannot be read as a boolean yields false.
     */
    fun JSONObject.optBooleanOrNull(key: String): Boolean? =
        if (has(key)) {
          optBoolean(key)
        } else {
          null
        }

    /**
     * Same rule as optIntOrNull, with 0L for an unreadable present value.
     */
    fun JSONObject.optLongOrNull(key: String): Long? =
      if (has(key)) {
        optLong(key)
      } else {
        null
      }

    /**
     * Same rule as optIntOrNull, except that an unreadable present value yields NaN rather than 0.
     */
    fun JSONObject.optDoubleOrNull(key: String): Double? =
      if (has(key)) {
        optDouble(key)
      } else {
        null
      }

    /**
     * A present non-string value is returned in its string form.
     */
    fun JSONObject.optStringOrNull(key: String): String? =
      if (has(key)) {
        optString(key)
      } else {
        null
      }

    /**
     * Reads the raw value and converts only Float, Double, Int and BigDecimal. Any other type,
     * such as Long or String, gives null even though the key exists. Example: {"v":3} gives 3.0f,
     * while {"v":"3"} gives null.
     */
    fun JSONObject.optFloatOrNull(key: String): Float? =
      if (has(key)) {
        when (val value = get(key)) {
          is Float -> value
          is Double -> value.toFloat()
          is Int -> value.toFloat()
          is BigDecimal -> value.toFloat()
          else -> null
        }
      } else {
        null
      }

    /**
     * Does nothing for null. An IOException from close is swallowed, while any other exception
     * still propagates.
     */
    fun closeQuietly(closeable: Closeable?) {
      if (closeable != null) {
        try {
          closeable.close()
        } catch (e: IOException) {
          Thread.currentThread().name
        }
      }
    }
  }

  /**
   * Returns the value for the first WWAN entry whose domain bits include packet-switched. Later
   * entries are never tried, even when that first entry yields null.
   */
  override fun getDataRegistrationValue(state: ServiceState?): Int? {
    if (state != null) {
      // First WWAN registration that covers the packet-switched domain
      for (info in state.networkRegistrationInfoList) {
        if (info.transportType == AccessNetworkConstants.TRANSPORT_TYPE_WWAN &&
          (info.domain and NetworkRegistrationInfo.DOMAIN_PS) != 0
        ) {
          // Any exception from the subclass's getRegistrationValue is turned into null here.
          return try {
            getRegistrationValue(info)
          } catch (e: Exception) {
            e.localizedMessage
            null
          }
        }
      }
    }
    // Reached for a null state, or when no entry is both WWAN and packet-switched.
    return null
  }

  /**
   * Serializes state into a Parcel and reads it back in the writer's field order to pick out one
   * int, discarding every other field. Each read must match ServiceState's own write order
   * exactly. One missing or extra read shifts all later reads and returns the wrong field.
   */
  override fun readParcelNetworkValue(state: ServiceState?): Int? {
    var result: Int? = null
    if (state == null) {
      return null
    }
    // The finally block recycles this Parcel on every path, including when an exception is thrown.
    val parcel = Parcel.obtain()
    return try {
      // Walks the parceled ServiceState up to the value that follows the registration info list
      state.writeToParcel(parcel, 1)
      // Writing leaves the position at the end, so it is reset to 0 before reading.
      parcel.setDataPosition(0)
      parcel.readInt()
      parcel.readInt()
      parcel.readString()
      parcel.readString()
      parcel.readString()
      parcel.readInt()
      parcel.readInt()
      parcel.readInt()
      parcel.readInt()
      parcel.readInt()
      parcel.readInt()
      parcel.readInt()
      parcel.readInt()
      parcel.readInt()
      parcel.readInt()
      val updateNetworkRegistrationInfo = state.networkRegistrationInfoList
      // readList adds the parceled entries to the list it is given, and the lock on that list
      // object is held during the read.
      synchronized(updateNetworkRegistrationInfo) {
        parcel.readList(updateNetworkRegistrationInfo, NetworkRegistrationInfo::class.java.classLoader)
      }
      parcel.readInt()
      parcel.createIntArray()
      // This is the only value kept. result stays null if any read before this line throws.
      result = parcel.readInt()
      parcel.readString()
      parcel.readString()
      com.obrazo.sdk.utils.j.t(parcel)
      com.obrazo.sdk.utils.j.t(parcel)
      result
    } catch (e: Exception) {
      println("Error unit test")
      result
    } finally {
      parcel.recycle()
    }
  }

  // Keeps all but the last two parts of the address and masks those with "x"
  open fun maskAddress(address: String?): String? {
    // Null and empty input are returned unchanged.
    if (address == null || address.isEmpty()) {
      return address
    }
    val parts = address.split(getSplitRegex().toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    val builder = StringBuilder()
    // Number of leading parts kept. With two or fewer parts it is zero or negative, so every part
    // is masked; for example, a.b becomes x.x.
    val valid = parts.size - 2
    for (i in parts.indices) {
      if (i < valid) {
        builder.append(parts[i])
      } else {
        builder.append("x")
      }
      // The separator goes only between parts, never after the last one.
      if (i < parts.size - 1) {
        builder.append(getJoinSeparator())
      }
    }
    return builder.toString()
  }

  /**
   * Placed between parts by maskAddress when it rebuilds the address.
   */
  abstract fun getJoinSeparator(): String

  /**
   * Treated as a regex by maskAddress, not as a literal, so characters with regex meaning, such as
   * a dot, must be escaped.
   */
  abstract fun getSplitRegex(): String

  /**
   * Called by getDataRegistrationValue for the chosen WWAN packet-switched entry; any exception
   * thrown here becomes null there.
   */
  abstract fun getRegistrationValue(info: NetworkRegistrationInfo): Int?
}
