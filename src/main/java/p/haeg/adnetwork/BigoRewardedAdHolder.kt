/*
 * Resolves and caches the creative id and markup of a rewarded ad object held through a weak
 * reference. resolveCreativeAndData reads the creative id, pulls VAST or MRAID markup out of the
 * ad through reflection lookups keyed by the config, and sets the content and render types
 * according to which markup was found. The getters then report this cached state. Once a non-blank
 * creative id is cached, further resolution is skipped, and clear drops only the markup.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat

import java.lang.ref.WeakReference

import sg.bigo.ads.api.Ad

internal class BigoRewardedAdHolder(
    private val adFormat: AdFormat,
    private val config: AdConfig2,
    private val dataRefHolder: AdDataRefHolder,
) : AdContentHolder<Any?>() {

    private var creativeId: String = ""
    private var contentType: ContentType = ContentType.HTML
    private var renderType: RenderType = RenderType.MRAID
    private var vastMarkup: String? = null
    private var mraidMarkup: String? = null

    override fun resolveCreativeAndData(adView: WeakReference<Any?>) {
        // Skips when a creative id is already cached or the referenced ad has been collected.
        if (creativeId.isNotBlank() || adView.get() == null) return

        ClassPresenceChecker.isClassAvailable("sg.bigo.ads.api.Ad")

        val ad = adView.get() as? Ad
        creativeId = ad?.creativeId ?: ""
        if (ad == null) return

        // Banners try only MRAID and keep the initial HTML/MRAID types. Other formats try VAST
        // first, fall back to MRAID when VAST is null or blank, and switch to VIDEO/VAST only if
        // VAST markup was found.
        if (adFormat == AdFormat.BANNER) {
            fetchMarkupFromAd(ad)
        } else {
            vastMarkup = lookupMarkup(dataRefHolder.vastReflectionId, ad, config.vastConfig.key, config.vastConfig.md.toInt())
            if (vastMarkup.isNullOrBlank()) fetchMarkupFromAd(ad)
            updateContentType()
        }
    }

    private fun fetchMarkupFromAd(ad: Ad) {
        val ref = dataRefHolder.mraidReflectionId
        mraidMarkup = lookupMarkup(ref, ad, config.mraidConfig.key, config.mraidConfig.md.toInt())
        // The reg pattern is tried only when the key lookup returned null, not when it returned a
        // blank string.
        if (mraidMarkup == null) {
            mraidMarkup = lookupMarkup(ref, ad, config.mraidConfig.reg, config.mraidConfig.md.toInt())
        }
    }

    private fun lookupMarkup(refId: ReflectionId, target: Ad, key: String, mode: Int): String? {
        return ReflectionLookup.lookup(refId, target, key, mode)?.value
    }

    override fun clear() {
        vastMarkup = null
        mraidMarkup = null
    }

    override fun release() {
    }

    override fun getRenderType(): RenderType = renderType

    override fun getContentType(): ContentType = contentType

    override fun getCreativeId(): String = creativeId

    override fun getAdType(): AdCallback = AdCallback.REWARDED_AD_VAST

    override fun getData(): Void? = null

    override fun getMraidMarkup(): String? = mraidMarkup

    override fun getVastMarkup(): String? = vastMarkup

    private fun updateContentType() {
        if (!vastMarkup.isNullOrBlank()) {
            contentType = ContentType.VIDEO
            renderType = RenderType.VAST
        } else {
            contentType = ContentType.HTML
            renderType = RenderType.MRAID
        }
    }
}
