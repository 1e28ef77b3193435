/*
 * Sets up the Amazon ad SDK and later pushes consent changes to it. init registers the app key,
 * sets AdMob as the ad network info, and sets an explicit GDPR status for EEA users based on
 * AdsConsent. It then adds one 320x50 banner slot group for each non-empty banner id and stores
 * the interstitial id. The two update methods act only once the SDK is initialized and only for
 * EEA users. Every public method drops any Throwable.
 */
package com.garlano.coreprovider.ads.networks.amazon

import android.app.Application
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.AdRegistration.SlotGroup
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdSize
import com.garlano.coreprovider.consent.AdsConsent

object AmazonAdsInitializer {

    const val SLOT_GROUP_BANNER = "Tordato_SlotGroup_Banners"
    const val SLOT_GROUP_BANNER_PREMIUM = "Tordato_SlotGroup_Banners_Premium"
    /**
     * Readable from anywhere but written only by initInterstitialSlot. It keeps its initial value
     * when init returns early or fails before its last step.
     */
    var SLOT_ID_INTERSTITIAL = ""
        private set


    data class SlotInfo(
        val width: Int,
        val height: Int,
        val slotId: String
    )

    private lateinit var adsConsent: AdsConsent

    @JvmStatic
    fun init(application: Application,
             adsConsent: AdsConsent,
             appKey: String,
             bannerSlotIdPremium: String,
             bannerSlotId: String,
             slotIdInterstitial: String) {

        // With no app key nothing is registered, and adsConsent stays unassigned.
        if (appKey.isEmpty()) return

        @Suppress("vulnerable_get")
        try {
            this.adsConsent = adsConsent

            AdRegistration.enableLogging(false) // rember to set to false for production
            AdRegistration.enableTesting(false) // rember to set to false for production

            AdRegistration.getInstance(appKey, application)
            AdRegistration.useGeoLocation(true)

            AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.ADMOB))

            if (adsConsent.isUserInsideEea()) {
                //GDPR
                AdRegistration.setCMPFlavor(AdRegistration.CMPFlavor.MOPUB_CMP)
                // Both conditions are needed for YES. For example, a user who saw the dialog but
                // refused personalized ads gets EXPLICIT_NO. Users outside the EEA get no status
                // set at all.
                val consentStatus =
                    if (adsConsent.hasUserSeenGdprDialog()
                        && adsConsent.hasUserConsentedPersonalizedAds()) {
                        AdRegistration.ConsentStatus.EXPLICIT_YES
                    } else {
                        AdRegistration.ConsentStatus.EXPLICIT_NO
                    }

                AdRegistration.setConsentStatus(consentStatus)
            }

            initBannerSlotGroups(bannerSlotIdPremium, bannerSlotId)
            initInterstitialSlot(slotIdInterstitial)
        } catch (ignored: Throwable) {}
    }

    private fun createSlotGroup(name: String, slots: List<SlotInfo>): SlotGroup {
        val slotGroupBuilder = SlotGroup(name)
        slots.forEach {
            slotGroupBuilder.addSlot(DTBAdSize(it.width, it.height, it.slotId))
        }

        return slotGroupBuilder
    }

    /**
     * Each non-empty id gets its own group holding a single 320x50 slot. With only slotId set,
     * just SLOT_GROUP_BANNER is added.
     */
    private fun initBannerSlotGroups(slotIdPremium: String, slotId: String) {
        if (slotIdPremium.isNotEmpty()) {
            AdRegistration.addSlotGroup(createSlotGroup(
                    SLOT_GROUP_BANNER_PREMIUM,
                    listOf(SlotInfo(320, 50, slotIdPremium)))
            )
        }

        if (slotId.isNotEmpty()) {
            AdRegistration.addSlotGroup(createSlotGroup(
                    SLOT_GROUP_BANNER,
                    listOf(SlotInfo(320, 50, slotId)))
            )
        }
    }

    private fun initInterstitialSlot(slotIdInterstitial: String) {
        SLOT_ID_INTERSTITIAL = slotIdInterstitial
    }

    @JvmStatic
    fun updateConsentAccepted() {
        try {
            // This check runs before adsConsent is read, and init assigns adsConsent before it
            // registers the SDK.
            if (AdRegistration.isInitialized()) {
                if (adsConsent.isUserInsideEea()) {
                    AdRegistration.setConsentStatus(AdRegistration.ConsentStatus.EXPLICIT_YES)
                }
            }
        } catch (tr: Throwable) {}
    }

    @JvmStatic
    fun updateConsentRejected() {
        try {
            if (AdRegistration.isInitialized()) {
                if (adsConsent.isUserInsideEea()) {
                    AdRegistration.setConsentStatus(AdRegistration.ConsentStatus.EXPLICIT_NO)
                }
            }
        } catch (tr: Throwable) {}
    }
}
