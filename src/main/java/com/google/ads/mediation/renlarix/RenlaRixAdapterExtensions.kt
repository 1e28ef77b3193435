/*
 * Extension helpers shared by the adapter. They read server parameters, map AdMob banner sizes to
 * RenlaRix sizes, build VersionInfo values and create uniform AdError failures. Parameter readers
 * return null instead of throwing, and they log any Throwable through StabilityHelper.
 * initializeSdkForAdLoad ties these together: it validates the app key and placement ID, then
 * waits for RenlaRixHelper.initSdk before calling the caller's block with the placement ID.
 */
package com.google.ads.mediation.renlarix

import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.VersionInfo
import com.renlarix.sdk.RenlaRix
import com.renlarix.sdk.RenlaRixBannerAd
import com.renlarix.sdk.StabilityHelper
import org.json.JSONObject

fun MediationAdConfiguration.getParamOrNull(paramName: String): String? = try {
    serverParameters?.getParamOrNull(paramName)
} catch (e: Throwable) {
    StabilityHelper.logException(this, e)
    null
}

/**
 * A direct key takes priority. If the key is absent, the lookup falls back to a JSON string stored
 * under "parameter". A malformed JSON string throws, which is caught here and gives null.
 */
private fun Bundle.getParamOrNull(paramName: String): String? = try {
    when {
        containsKey(paramName) -> getString(paramName)
        getString("parameter") != null -> {
            val json = JSONObject(getString("parameter"))
            if (json.has(paramName)) json.getString(paramName) else null
        }
        else -> null
    }
} catch (e: Throwable) {
    StabilityHelper.logException(this, e)
    null
}

fun MediationConfiguration.getParamOrNull(paramName: String): String? = try {
    serverParameters?.getParamOrNull(paramName)
} catch (e: Throwable) {
    StabilityHelper.logException(this, e)
    null
}

val MediationConfiguration.appKeyOrNull: String?
    get() {
        return getParamOrNull(RenlaRixHelper.PARAM_NAME_APP_KEY)
    }

val MediationAdConfiguration.appKeyOrNull: String?
    get() {
        return getParamOrNull(RenlaRixHelper.PARAM_NAME_APP_KEY)
    }

val MediationAdConfiguration.placementIdOrNull: String?
    get() {
        return getParamOrNull(RenlaRixHelper.PARAM_NAME_PLACEMENT_ID)
    }

/**
 * String.toBoolean is true only for "true", ignoring case, so "1" or "yes" gives false rather than
 * null.
 */
fun MediationAdConfiguration.getBooleanParamOrNull(paramName: String): Boolean? = getParamOrNull(paramName)?.toBoolean()

val MediationAdConfiguration.initiallyMutedOrNull: Boolean?
    get() {
        return getBooleanParamOrNull(RenlaRixHelper.PARAM_NAME_INITIALLY_MUTED)
    }

/**
 * Exact standard sizes map directly. Other sizes are chosen by shape: a ratio below 3 gives
 * 300x250, for example 336x280. Wide sizes split on width 520, so 970x90 gives 728x90 and 468x60
 * gives 320x50.
 */
val AdSize.renlaRixAdSize: RenlaRixBannerAd.AdSize
    get() {
        if (this.width == 320 && this.height == 50) {
            return RenlaRixBannerAd.AdSize.BANNER_320x50
        } else if (this.width == 300 && this.height == 50) {
            return RenlaRixBannerAd.AdSize.BANNER_300x50
        } else if (this.width == 300 && this.height == 250) {
            return RenlaRixBannerAd.AdSize.BANNER_300x250
        } else if (this.width == 728 && this.height == 90) {
            return RenlaRixBannerAd.AdSize.BANNER_728x90
        } else if (this.width.toFloat() / this.height.toFloat() < 3f) {
            return RenlaRixBannerAd.AdSize.BANNER_300x250
        } else if (this.width > 520) {
            return RenlaRixBannerAd.AdSize.BANNER_728x90
        } else {
            return RenlaRixBannerAd.AdSize.BANNER_320x50
        }
    }

val RenlaRixAdapter.renlaRixSdkVersionInfo: VersionInfo
    get() {
        try {
            // For example, "1.2.3-beta" becomes "1.2.3" and then VersionInfo(1, 2, 3). A
            // non-numeric part throws in toInt, which is caught, so the result falls to 0.0.0.
            val versionParts = RenlaRix.getSdkVersion().split("-").first().split(".")
            if (versionParts.size >= 3) {
                return VersionInfo(versionParts[0].toInt(), versionParts[1].toInt(), versionParts[2].toInt())
            }
        } catch (e: Throwable) {
            StabilityHelper.logException(this, e)
        }
        return VersionInfo(0, 0, 0)
    }

val RenlaRixAdapter.adapterVersionInfo: VersionInfo
    get() {
        try {
            val versionParts = "1.9.2.0".split("-").first().split(".")
            if (versionParts.size >= 4) {
                // The fourth version part is folded into the micro version
                return VersionInfo(versionParts[0].toInt(), versionParts[1].toInt(), versionParts[2].toInt()*100 + versionParts[3].toInt())
            }
        } catch (e: Throwable) {
            StabilityHelper.logException(this, e)
        }
        return VersionInfo(0, 0, 0)
    }

/**
 * Every adapter error uses the same domain string, so only the code and message differ.
 */
fun AdMobError(errCode: Int, msg: String) = AdError(errCode, msg, "com.google.ads.mediation.renlarix")

fun MediationAdLoadCallback<*, *>.onAdNotFilledFailure() {
    onFailure(AdMobError(1, "Can't load RenlaRix Ad due no fill"))
}

fun MediationAdLoadCallback<*, *>.onAdapterInternalFailure() {
    onFailure(AdMobError(1, "Can't load RenlaRix Ad internal error"))
}

fun RenlaRixAdapter.initializeSdkForAdLoad(
    adConfiguration: MediationAdConfiguration,
    adLoadCallback: MediationAdLoadCallback<*, *>,
    sdkInitSuccessBlock: (String) -> Unit
) {
    val context = adConfiguration.context
    val appKey = adConfiguration.appKeyOrNull
    val placementId = adConfiguration.placementIdOrNull

    // isBlank rejects both empty and whitespace-only values. The "Missing App ID" message with
    // code 8 is reported even when only the placement ID is missing.
    if (appKey == null || appKey.isBlank() || placementId == null || placementId.isBlank()) {
        adLoadCallback.onFailure(AdMobError(8, "Missing App ID"))
        return
    }

    // The block runs only after the SDK reports success, possibly asynchronously, and receives the
    // already-validated placement ID.
    RenlaRixHelper.initSdk(context, appKey) { isInitSuccess ->
        if (isInitSuccess) {
            sdkInitSuccessBlock(placementId)
        } else {
            adLoadCallback.onFailure(AdMobError(0, "RenlaRix SDK initialization error"))
        }
    }
}
