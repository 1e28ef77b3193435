/*
 * A single function object that runs one of five behaviours, picked by caseId. Cases 0 to 2 pass a
 * placement ID to the adapter's interstitial, native or rewarded loader. Case 3 reacts to an SDK
 * init result, either running a stored block or failing the load callback. Any other caseId
 * performs a ContentProviderClient update. The target, payload and callback slots are cast
 * differently in each case, so a caller must pair each caseId with matching argument types, or
 * invoke throws ClassCastException.
 */
package com.google.ads.mediation.renlarix

import android.content.ContentProviderClient
import android.content.ContentValues
import android.net.Uri
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper

class AdapterCallbackLambda(
    private val target: Any,
    private val payload: Any,
    private val callback: Any,
    private val caseId: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                // In cases 0 to 2, p1 must be the placement ID, and the result of the adapter call
                // is discarded.
                val placementId = p1 as String
                val adConfig = payload as MediationInterstitialAdConfiguration
                val cb = callback as MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
                (target as RenlaRixAdapter).loadRenlaRixInterstitialAd(placementId, adConfig, cb)
            }
            1 -> {
                val placementId = p1 as String
                val adConfig = payload as MediationNativeAdConfiguration
                val cb = callback as MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>
                (target as RenlaRixAdapter).loadRenlaRixNativeAd(placementId, adConfig, cb)
            }
            2 -> {
                val placementId = p1 as String
                val adConfig = payload as MediationRewardedAdConfiguration
                val cb = callback as MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
                (target as RenlaRixAdapter).loadRenlaRixRewardedAd(placementId, adConfig, cb)
            }
            3 -> {
                val isInitSuccess = p1 as Boolean
                if (isInitSuccess) {
                    // Here the roles swap: payload holds the placement ID and target holds the
                    // block that receives it.
                    val placementId = payload as String
                    (target as (placementId: String) -> Unit).invoke(placementId)
                } else {
                    val cb = callback as MediationAdLoadCallback<*, *>
                    // This gives the same error code 0 and message that initializeSdkForAdLoad
                    // uses when initialization fails.
                    cb.onFailure(AdMobError(0, "RenlaRix SDK initialization error"))
                }
            }
            else -> {
                // Returns the number of updated rows as a Long, or 0L when the client is null; url
                // is dereferenced with !! only when a client is present.
                val client = p1 as ContentProviderClient?
                val url = target as Uri?
                val values = payload as ContentValues?
                val selectionArgs = callback as Array<String>?
                return client?.update(url!!, values, "id=?", selectionArgs)?.toLong() ?: 0L
            }
        }
        // Cases 0 to 3 all return Unit; only the default branch returns a value.
        return Unit
    }
}
