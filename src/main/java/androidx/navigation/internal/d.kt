package androidx.navigation.internal

import android.content.Context
import android.os.Bundle
import com.garlano.coreprovider.ads.natives.data.NativeAdViewInflater
import com.garlano.ituner.MainApplication
import com.garlano.ituner.ad.AdManager
import com.tordato.countryradios.screens.splash.ChannelSignal
import com.criteo.publisher.adview.l
import com.google.firebase.messaging.n
import com.google.firebase.perf.metrics.Trace
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Tag 1 loads a native ad of one network, tag 2 ends the splash's remote configuration fetch. Tag 0
 * carried only the navigation library's own back-stack step, which nothing here asks for, and is cut.
 */
class d(
    @JvmField val b_4: Any?,
    @JvmField val c: Any?,
    @JvmField val d_3: Any?,
    @JvmField val e: Any?,
    @JvmField val a: Int,
) : (Any?) -> Any? {

    /**
     * Fields are cast by tag, so a wrong field type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (a) {
            1 -> {
                val myTarget = b_4 as l
                val context = c as Context
                val isReady = d_3 as Boolean
                val type = e as NativeAdViewInflater
                val adUnitId = p1 as String

                // A request that fails to load gives an empty source, and so does one that can't be
                // built, whose failure is logged and not rethrown.
                try {
                    val param = (myTarget.a as n).u(adUnitId)
                    val adViewSource = androidx.work.c(param, context, type, myTarget.b_4 as AdManager, isReady)
                    Maybe.create(adViewSource).toObservable().onErrorResumeNext(Observable.empty())
                } catch (ex: Exception) {
                    Timber.tag("NativeWrapper")
                    Timber.w("Error while loading native from $adUnitId")
                    Observable.empty<Any>()
                }
            }
            else -> {
                // The trace stops on every call, whether or not the check below passes.
                val success = p1 as Boolean
                (b_4 as Trace).stop()

                if ((c as CoroutineScope).isActive) {
                    // The analytics event is logged only on success, but the channel signal is
                    // sent either way.
                    if (success) {
                        val analytics = ((d_3 as com.garlano.coreprovider.ads.banners.factory.BannerAdsFactory).source as MainApplication).analyticsTracker
                        Timber.d("fetchedRemoteConfigParams()")
                        org.jsoup.helper.b.t(null, "FETCHED_REMOTE_CONFIG_DATA", analytics.providers)
                    }
                    @Suppress("UNCHECKED_CAST")
                    GlobalScope.launch { ChannelSignal(e as Channel<Unit>).signal() }
                }
                Unit
            }
        }
    }
}
