/*
 * Runs one of many small deferred actions chosen by kind, using arg1 and arg2 as its inputs. Most
 * kinds detach a listener or callback from a system service or registry. Others supply a ViewModel
 * factory, resolve a config, drive banner loading or forward telephony events, and any kind beyond
 * 28 looks up one reflection descriptor by name and JVM signature. Nothing runs until invoke is
 * called; invoke returns a value for kinds 0, 10 to 16 and the lookup, and Unit otherwise.
 */
package com.garlano.mytunerlib.background

import android.bluetooth.le.BluetoothLeScanner
import android.content.Context
import android.content.res.Configuration
import android.location.LocationManager
import android.net.ConnectivityManager
import android.telephony.CellLocation
import android.telephony.ServiceState
import android.telephony.SignalStrength
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.garlano.android.fragment.BidResponseCallback
import com.garlano.mytuner.dataprovider.db.greendao.NetworkCallbackHolder
import com.garlano.mytunerlib.location.provider.LocationTracker
import com.garlano.mytunerlib.monitor.ListenerRegistry
import com.garlano.mytunerlib.sensors.SensorSnapshot
import com.garlano.mytunerlib.sensors.bluetooth.BleScanCallback
import com.garlano.mytunerlib.sensors.bluetooth.BluetoothStateReceiver
import com.garlano.mytunerlib.signal.NetworkSignalMonitor
import com.garlano.mytunerlib.signal.listener.PhoneSignalListener
import com.garlano.mytunerlib.db.ConnectivityCallback
import com.garlano.mytunerlib.system.services.SystemServices
import com.garlano.mytunerlib.telephony.TelephonyListener
import com.garlano.mytunerlib.telephony.callback.TelephonyStateCallback
import com.garlano.mytunerlib.sync.records.location.LocationUpdateCallback
import com.garlano.mytunerlib.tracking.location.LocationUpdateListener
import com.garlano.mytunerlib.util.parsing.ParsedConfig
import com.tordato.countryradios.screens.favoritesrecents.FavoritesFragment
import com.tordato.countryradios.screens.favoritesrecents.FavoritesRecentsFragment
import com.tordato.countryradios.screens.favoritesrecents.RecentsFragment
import com.tordato.countryradios.screens.favoritesrecents.RecommendedFragment
import com.tordato.countryradios.screens.home.favorites.HomeFavoritesFragment
import com.tordato.countryradios.screens.home.recents.HomeRecentsFragment
import com.tordato.countryradios.screens.reorderfavorites.ReorderFavoritesFragment
import com.criteo.publisher.Bid
import com.criteo.publisher.CriteoBannerView
import com.criteo.publisher.context.ContextData
import com.criteo.publisher.logging.LogMessage
import com.criteo.publisher.model.BannerAdUnit
import com.google.android.gms.location.LocationCallback
import com.cyleren.sdk.data.telephony.TelephonyPhoneStateListener
import de.geo.truth.I
import de.geo.truth.l0
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.E
import kotlin.reflect.jvm.internal.G
import kotlin.reflect.jvm.internal.impl.descriptors.t
import kotlin.reflect.jvm.internal.w0
import kotlin.text.x

/**
 * kind selects the branch in invoke, and arg1 and arg2 are cast there to whatever that branch
 * expects, so a mismatched pair fails with ClassCastException only when invoke runs.
 */
class UnregisterCallbackAction(val kind: Int, val arg1: Any?, val arg2: Any?) : Lambda<Any?>(0), () -> Any? {

    /**
     * Takes the String last but stores it as arg1. When the third argument is a String, overload
     * resolution picks this constructor, so kinds 0 and 19 and the lookup, which all read arg1 as
     * a String, can be built with the string at the end.
     */
    constructor(kind: Int, arg2: Any?, arg1: String) : this(kind, arg1 as Any?, arg2)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Tries the string in arg1 first; when p gives null, it falls back to the config
                // of the snapshot in arg2, and yields null if that snapshot is null too.
                var config: ParsedConfig? = _COROUTINE.a_2.p(arg1 as String)
                if (config == null) {
                    val snapshot = arg2 as SensorSnapshot?
                    config = if (snapshot != null) snapshot.config else null
                }
                config
            }
            1 -> {
                val connectivity = (arg1 as SystemServices).connectivity as androidx.webkit.internal.s
                val holder = arg2 as NetworkCallbackHolder
                // A null manager means nothing is unregistered, and the branch still returns Unit;
                // kinds 4, 7, 8, 9, 26 and 27 use the same null guard.
                val manager = connectivity.b_4 as ConnectivityManager?
                if (manager != null) {
                    manager.unregisterNetworkCallback(holder.networkCallback())
                }
                Unit
            }
            2 -> {
                // When arg1 is null, stopScan is skipped and the callback in arg2 is never cast.
                val scanner = arg1 as BluetoothLeScanner?
                if (scanner != null) {
                    scanner.stopScan(arg2 as BleScanCallback)
                }
                Unit
            }
            3 -> {
                val context = (arg1 as androidx.appcompat.widget.w).b_4 as Context
                val receiver = arg2 as BluetoothStateReceiver
                // Swallowing both exceptions makes a second unregister of the same receiver return
                // Unit instead of throwing to the caller.
                try {
                    context.unregisterReceiver(receiver)
                } catch (e: IllegalStateException) {
                    // The receiver is not registered any more
                } catch (e: IllegalArgumentException) {
                    // The receiver is not registered any more
                }
                Unit
            }
            4 -> {
                // Stops location updates for the listener through the LocationManager held by the
                // tracker; kind 27 does the same through l0.
                val holder: com.airbnb.lottie.network.c = (arg1 as LocationTracker).locationManagerHolder
                val listener = arg2 as LocationUpdateListener
                val manager = holder.b_4 as LocationManager?
                if (manager != null) {
                    manager.removeUpdates(listener)
                }
                Unit
            }
            // Kinds 5 and 6 act on in-app registries and have no null check.
            5 -> {
                (arg1 as LocationTracker).registry.unregister(arg2 as LocationUpdateCallback)
                Unit
            }
            6 -> {
                (arg1 as ListenerRegistry).listeners.remove(arg2 as TelephonyListener)
                Unit
            }
            7 -> {
                // Unregisters a TelephonyStateCallback, while kind 8 detaches a
                // PhoneSignalListener from the same manager.
                val manager = ((arg1 as SystemServices).telephony as com.criteo.publisher.adview.l).b_4 as TelephonyManager?
                if (manager != null) {
                    manager.unregisterTelephonyCallback(arg2 as TelephonyStateCallback)
                }
                Unit
            }
            8 -> {
                val manager = ((arg1 as SystemServices).telephony as com.criteo.publisher.adview.l).b_4 as TelephonyManager?
                if (manager != null) {
                    // An events mask of 0 is LISTEN_NONE, which stops all updates to this
                    // listener.
                    manager.listen(arg2 as PhoneSignalListener, 0)
                }
                Unit
            }
            9 -> {
                val connectivity: androidx.webkit.internal.s = (arg1 as NetworkSignalMonitor).connectivity
                val callbackSource = arg2 as com.criteo.publisher.csm.s
                val manager = connectivity.b_4 as ConnectivityManager?
                if (manager != null) {
                    // Same as kind 1, except the connectivity holder comes from the signal monitor
                    // and the callback from n0() on arg2.
                    manager.unregisterNetworkCallback(callbackSource.n0())
                }
                Unit
            }
            10 -> {
                // arg2 is a Lazy of the ViewModelStoreOwner, and reading value here creates the
                // owner if needed. The owner's own default factory is used when it has one;
                // otherwise the fragment in arg1 supplies its default factory, so arg1 is cast
                // only on that fallback. Kinds 11 to 16 repeat this with a different fragment
                // type.
                val owner = (arg2 as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (arg1 as FavoritesFragment).defaultViewModelProviderFactory
            }
            11 -> {
                val owner = (arg2 as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (arg1 as FavoritesRecentsFragment).defaultViewModelProviderFactory
            }
            12 -> {
                val owner = (arg2 as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (arg1 as RecentsFragment).defaultViewModelProviderFactory
            }
            13 -> {
                val owner = (arg2 as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (arg1 as RecommendedFragment).defaultViewModelProviderFactory
            }
            14 -> {
                val owner = (arg2 as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (arg1 as HomeFavoritesFragment).defaultViewModelProviderFactory
            }
            15 -> {
                val owner = (arg2 as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (arg1 as HomeRecentsFragment).defaultViewModelProviderFactory
            }
            16 -> {
                val owner = (arg2 as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                factoryOwner?.defaultViewModelProviderFactory
                    ?: (arg1 as ReorderFavoritesFragment).defaultViewModelProviderFactory
            }
            17 -> {
                val controller = arg1 as com.criteo.publisher.f
                val parentContainer: CriteoBannerView = controller.parentContainer
                // Logs that the banner ad unit is loading and calls a with STANDALONE on
                // d(controller). It then asks the loader's c for a bid on the controller's ad
                // unit, with the context data in arg2 and a BidResponseCallback built around the
                // same loader.
                val message = LogMessage(message = "BannerView(" + parentContainer.bannerAdUnit + ") is loading")
                controller.d.c(message)
                com.criteo.publisher.f.d(controller).a(com.criteo.publisher.integration.a_2.STANDALONE)
                val bannerLoader: com.criteo.publisher.h = com.criteo.publisher.f.c(controller)
                val bannerAdUnit: BannerAdUnit = controller.bannerAdUnit
                val callback = BidResponseCallback(bannerLoader, 28)
                val contextData = arg2 as ContextData
                bannerLoader.c.getBidForAdUnit(bannerAdUnit, contextData, callback)
                Unit
            }
            18 -> {
                val controller = arg1 as com.criteo.publisher.f
                val parentContainer: CriteoBannerView = controller.parentContainer
                var displayUrl: String? = null
                // The bid may be null: its hash goes into the log in hex, so a hash of 255 shows
                // as ff, and a null bid prints as the text null.
                val bid = arg2 as Bid?
                val message = LogMessage(
                    message = "BannerView(" + parentContainer.bannerAdUnit + ") is loading with bid " +
                        (if (bid != null) Integer.toHexString(bid.hashCode()) else null)
                )
                controller.d.c(message)
                com.criteo.publisher.f.d(controller).a(com.criteo.publisher.integration.a_2.IN_HOUSE)
                val bannerLoader: com.criteo.publisher.h = com.criteo.publisher.f.c(controller)
                // A missing bid, or a bid with no display URL for CRITEO_BANNER, leads to b(2); a
                // URL leads to b(1) followed by a(url), in that order.
                if (bid != null) {
                    displayUrl = bid.a(com.criteo.publisher.util.a_2.CRITEO_BANNER)
                }
                if (displayUrl == null) {
                    bannerLoader.b(2)
                } else {
                    bannerLoader.b(1)
                    bannerLoader.a(displayUrl)
                }
                Unit
            }
            19 -> {
                val controller = arg2 as com.criteo.publisher.f
                // Repeats the non-null branch of kind 18 with a URL taken directly from arg1; here
                // the controller sits in arg2, the reverse of kind 18.
                com.criteo.publisher.f.c(controller).b(1)
                com.criteo.publisher.f.c(controller).a(arg1 as String)
                Unit
            }
            20 -> {
                val configuration = arg1 as Configuration?
                if (configuration != null) {
                    // Reached only for a non-null configuration: j receives it and then n runs,
                    // and arg2 is cast only in this case.
                    val controller = arg2 as com.criteo.publisher.adview.e
                    controller.j(configuration)
                    controller.n()
                }
                Unit
            }
            // Kinds 21 to 25 forward one telephony event in arg2 to the listener in arg1 and
            // return Unit: signal strength, cell location, a list, service state and display info,
            // in that order.
            21 -> {
                (arg1 as TelephonyPhoneStateListener).d(arg2 as SignalStrength)
                Unit
            }
            22 -> {
                (arg1 as TelephonyPhoneStateListener).b(arg2 as CellLocation)
                Unit
            }
            23 -> {
                (arg1 as TelephonyPhoneStateListener).g(arg2 as List<Nothing>)
                Unit
            }
            24 -> {
                (arg1 as TelephonyPhoneStateListener).c(arg2 as ServiceState)
                Unit
            }
            25 -> {
                (arg1 as TelephonyPhoneStateListener).onDisplayInfoChanged(arg2 as TelephonyDisplayInfo)
                Unit
            }
            26 -> {
                // Reads the ConnectivityManager from field a of arg1 and the callback from I.a in
                // arg2; a null manager skips the unregister.
                val manager = (arg1 as com.google.android.exoplayer2.text.webvtt.a_2).a as ConnectivityManager?
                if (manager != null) {
                    manager.unregisterNetworkCallback((arg2 as I).a as ConnectivityCallback)
                }
                Unit
            }
            27 -> {
                val manager = (arg1 as l0).b.b_4 as LocationManager?
                if (manager != null) {
                    manager.removeUpdates(arg2 as LocationUpdateListener)
                }
                Unit
            }
            // There is no null check here; removeLocationUpdates is called on l0.a with the
            // LocationCallback in arg2.
            28 -> {
                (arg1 as l0).a.removeLocationUpdates(arg2 as LocationCallback)
                Unit
            }
            else -> {
                val container = arg2 as G
                val descriptorContainer: E = container.g_3
                val name = arg1 as String
                // The name <init> selects the constructor path; any other name is looked up as a
                // member with that name.
                val isConstructor = name == "<init>"
                val signature: String = container.h
                val collection: Collection<*>
                val list: ArrayList<Any?>
                if (isConstructor) {
                    collection = kotlin.collections.n.h1(descriptorContainer.j() as Iterable<*>) as Collection<*>
                    list = ArrayList()
                    for (candidate in collection) {
                        val descriptor = candidate as kotlin.reflect.jvm.internal.impl.descriptors.i
                        val candidateSignature: String
                        // For candidates where both U() and g.c on f() hold, the raw signature
                        // must contain constructor-impl and end in )V, or an
                        // IllegalArgumentException is thrown. The signature compared is then
                        // rebuilt from the raw one with d0 and the text produced from f(), rather
                        // than being the raw one itself.
                        if (descriptor.U() && kotlin.reflect.jvm.internal.impl.resolve.g.c(descriptor.f())) {
                            val rawSignature: String = w0.c(descriptor).c()
                            if (!x.I(rawSignature, "constructor-impl", false) || !rawSignature.endsWith(")V")) {
                                throw IllegalArgumentException("Invalid signature of $descriptor: $rawSignature")
                            }
                            candidateSignature = kotlin.text.p_2.d0(rawSignature, "V") +
                                kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.b.b(
                                    kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.d.f(descriptor.f()).c()
                                )
                        } else {
                            candidateSignature = w0.c(descriptor).c()
                        }
                        // Only candidates whose signature equals container.h exactly are kept.
                        if (candidateSignature == signature) {
                            list.add(candidate)
                        }
                    }
                } else {
                    // Candidates come from k with the name as given, and each is compared by
                    // w0.c(candidate).c() against the same signature.
                    collection = descriptorContainer.k(kotlin.reflect.jvm.internal.impl.name.f.e(name))
                    list = ArrayList()
                    for (candidate in collection as Iterable<*>) {
                        if (w0.c(candidate as t).c() == signature) {
                            list.add(candidate)
                        }
                    }
                }
                // Anything other than exactly one match throws. With name foo and signature (I)V,
                // the message starts "Function 'foo' (JVM signature: (I)V) not resolved in",
                // followed by the container, a colon, and then either every candidate on its own
                // line or "no members found" when the joined text is empty.
                if (list.size != 1) {
                    val members: String = kotlin.collections.n.J0(
                        collection as Iterable<*>, "\n", null, null,
                        kotlin.reflect.jvm.internal.b.p, 30
                    )
                    throw com.google.common.util.concurrent.h(
                        androidx.datastore.preferences.protobuf.q.o(
                            "Function '",
                            name, "' (JVM signature: ", signature, ") not resolved in "
                        ).append(descriptorContainer).append(':')
                            .append(if (members.length == 0) " no members found" else "\n" + members).toString()
                    )
                }
                // The list now holds exactly one descriptor, and that is what X0 receives and the
                // branch returns as t.
                kotlin.collections.n.X0(list) as t
            }
        }
    }
}
