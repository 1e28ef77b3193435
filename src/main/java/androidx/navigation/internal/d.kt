package androidx.navigation.internal

import android.content.Context
import android.os.Bundle
import androidx.navigation.y
import androidx.webkit.internal.o
import com.garlano.coreprovider.ads.natives.data.NativeAdViewInflater
import com.garlano.ituner.MainApplication
import com.garlano.ituner.ad.AdManager
import com.tordato.countryradios.screens.splash.ChannelSignal
import com.criteo.publisher.adview.l
import com.google.firebase.messaging.n
import com.google.firebase.perf.metrics.Trace
import io.reactivex.internal.operators.maybe.s
import kotlin.jvm.internal.B
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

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
            0 -> {
                val entry = p1 as androidx.navigation.j
                (b_4 as B).a = true
                (c as h).a(d_3 as y, e as Bundle, entry, emptyList())
                Unit
            }
            1 -> {
                val myTarget = b_4 as l
                val context = c as Context
                val isReady = d_3 as Boolean
                val type = e as NativeAdViewInflater
                val adUnitId = p1 as String

                // Keeps this initial value if building throws, so the failure is logged and not
                // rethrown.
                var either: io.reactivex.j = io.reactivex.internal.operators.observable.j.a
                try {
                    val param = (myTarget.a as n).u(adUnitId)
                    val adViewSource = androidx.work.c(param, context, type, myTarget.b_4 as AdManager, isReady)
                    val dataSource = io.reactivex.internal.operators.maybe.d(adViewSource, 0).let {
                        if (it is io.reactivex.internal.fuseable.b) {
                            it.b()
                        } else {
                            s(it, 0)
                        }
                    }

                    // The mapper captures the initial value of either, before it is reassigned.
                    val mapper = o(either, 7)
                    either = io.reactivex.internal.operators.observable.c(dataSource, mapper, 4)
                } catch (ex: Exception) {
                    val tree = timber.log.d.a
                    tree.n("NativeWrapper")
                    tree.l("Error while loading native from $adUnitId")
                }

                either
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
                        timber.log.d.a.a("fetchedRemoteConfigParams()")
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
