package com.garlano.mytunerlib.network

import android.content.Context
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Looper
import android.telephony.CellInfo
import android.telephony.TelephonyManager
import androidx.constraintlayout.core.parser.h
import androidx.datastore.core.X
import androidx.webkit.internal.s
import com.garlano.mytunerlib.catalog.ValueMapper
import com.garlano.mytunerlib.catalog.model.sort.EqualizerRecord
import com.garlano.mytunerlib.catalog.model.sort.filter.TrafficRecord
import com.garlano.mytunerlib.crash.CrashReporter
import com.garlano.mytunerlib.crash.bluetooth.LazyValueSupplier
import com.garlano.mytunerlib.database.dao.PermissionCheckLambda
import com.garlano.mytunerlib.lazy.LazyDefaults
import com.garlano.mytunerlib.network.state.TransportState
import com.garlano.mytunerlib.providers2.ProviderLambda
import com.garlano.mytunerlib.sync.Category
import com.garlano.mytunerlib.sync.Origin
import com.garlano.mytunerlib.sync.Priority
import com.garlano.mytunerlib.sync.PriorityLevel
import com.garlano.mytunerlib.sync.PushTokenRecord
import com.garlano.mytunerlib.sync.records.EventRecord
import com.garlano.mytunerlib.sync2.connection.ConnectionKind
import com.garlano.mytunerlib.data.RefreshTask
import com.garlano.mytunerlib.thread.NamedThreadFactory
import com.garlano.player.playlist.parser.ParserHolder
import com.criteo.publisher.adview.l
import com.facebook.internal.A
import com.google.android.material.k
import com.google.firebase.crashlytics.internal.model.u0
import com.cyleren.N3
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.greenrobot.eventbus.f

/**
 * Shares its fields between several roles; what each field holds depends on [kind].
 */
class NetworkProbe {
    /**
     * Each method casts fields to the type its role expects. Calling a method on an instance of a
     * different kind throws ClassCastException.
     */
    @JvmField val kind: Int
    @JvmField val source: Any?
    @JvmField val versionCheck: Any?
    @JvmField val condition: Any?
    @JvmField val connectivity: Any?
    @JvmField val handle: Any?
    @JvmField val lazyValue: Any?
    @JvmField val executor: Any?
    @JvmField val sdkCheck: Any?

    constructor(telephonyHolder: l, cellInfoGate: PermissionCheckLambda, provider: ProviderLambda, looper: Looper) {
        kind = 1
        source = telephonyHolder
        condition = cellInfoGate
        connectivity = provider
        handle = looper
        lazyValue = lazy(X(this, 17))
        // Two pooled threads deliver the requestCellInfoUpdate callbacks.
        executor = Executors.newFixedThreadPool(
            2,
            NamedThreadFactory(ValueMapper.MAPPER_24, ValueMapper.MAPPER_26, ValueMapper.MAPPER_25)
        )
        versionCheck = LazyDefaults.IS_ANDROID_10_OR_NEWER
        sdkCheck = LazyDefaults.IS_ANDROID_12_OR_NEWER
    }

    /**
     * Values must be placed in the field roles that match kind, because the methods cast them by
     * role.
     */
    constructor(
        source: Any?,
        condition: Any?,
        connectivity: Any?,
        handle: Any?,
        lazyValue: Any?,
        executor: Any?,
        versionCheck: Any?,
        sdkCheck: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.source = source
        this.condition = condition
        this.connectivity = connectivity
        this.handle = handle
        this.lazyValue = lazyValue
        this.executor = executor
        this.versionCheck = versionCheck
        this.sdkCheck = sdkCheck
    }

    constructor(isEnabled: () -> Boolean, isWifiLookupAllowed: () -> Boolean, connectivityHolder: s, wifiHolder: f) {
        kind = 0
        source = isEnabled
        condition = isWifiLookupAllowed
        connectivity = connectivityHolder
        handle = wifiHolder
        lazyValue = lazy(LazyValueSupplier.DEFAULT_INITIALIZER)
        executor = lazy(LazyValueSupplier.SSID_INITIALIZER)
        versionCheck = LazyValueSupplier.ACTIVE_NETWORK_CHECK
        sdkCheck = LazyValueSupplier.CAPABILITIES_CHECK
    }

    // Calendar item styles read from the material calendar theme attributes.
    constructor(context: Context) {
        kind = 2
        val attributes = context.obtainStyledAttributes(
            A.Q(
                context,
                com.google.android.material.a_2.materialCalendarStyle,
                com.google.android.material.datepicker.s::class.java.canonicalName
            ).data,
            k.MaterialCalendar
        )
        // A missing style attribute passes resource id 0.
        source = androidx.media3.common.util.c.e(context, attributes.getResourceId(k.MaterialCalendar_dayStyle, 0))
        versionCheck = androidx.media3.common.util.c.e(context, attributes.getResourceId(k.MaterialCalendar_dayInvalidStyle, 0))
        condition = androidx.media3.common.util.c.e(context, attributes.getResourceId(k.MaterialCalendar_daySelectedStyle, 0))
        connectivity = androidx.media3.common.util.c.e(context, attributes.getResourceId(k.MaterialCalendar_dayTodayStyle, 0))
        val rangeFillColor = com.facebook.internal.security.a_2.k(context, attributes, k.MaterialCalendar_rangeFillColor)
        handle = androidx.media3.common.util.c.e(context, attributes.getResourceId(k.MaterialCalendar_yearStyle, 0))
        lazyValue = androidx.media3.common.util.c.e(context, attributes.getResourceId(k.MaterialCalendar_yearSelectedStyle, 0))
        executor = androidx.media3.common.util.c.e(context, attributes.getResourceId(k.MaterialCalendar_yearTodayStyle, 0))
        // The Paint carries the default color of the range fill attribute.
        sdkCheck = Paint()
        (sdkCheck as Paint).color = rangeFillColor.defaultColor
        // Recycling must come after every attribute read, since the TypedArray is unusable
        // afterwards.
        attributes.recycle()
    }

    suspend fun requestWifiNetwork(): Any? {
        if (Build.VERSION.SDK_INT >= 29) {
            return try {
                val request = NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build()
                // first() suspends until the first capabilities callback, then cancels the flow,
                // which runs awaitClose and unregisters the callback.
                callbackFlow {
                    val connectivityManager = (connectivity as s).b_4 as ConnectivityManager?
                    val callback = object : ConnectivityManager.NetworkCallback() {
                        override fun onCapabilitiesChanged(
                            network: Network,
                            networkCapabilities: NetworkCapabilities
                        ) {
                            // transportInfo exists only from API 29, which the SDK check above
                            // guarantees. A non-Wi-Fi transport sends null, so first() can yield
                            // null.
                            trySend(networkCapabilities.transportInfo as? WifiInfo)
                        }
                    }
                    connectivityManager?.registerNetworkCallback(request, callback)
                    awaitClose { connectivityManager?.unregisterNetworkCallback(callback) }
                }.first()
            } catch (e: Throwable) {
                // Any failure while registering or collecting yields null instead of propagating.
                null
            }
        }
        return null
    }

    fun getTransportType(): androidx.media3.container.e {
        val info = getTransportState()
        val hasWifi = info?.wifi == true
        val hasCellular = info?.cellular == true
        return when {
            hasWifi && hasCellular -> ConnectionKind.BOTH
            hasWifi -> ConnectionKind.WIFI
            hasCellular -> ConnectionKind.CELLULAR
            else -> ConnectionKind.NONE
        }
    }

    fun getTransportState(): TransportState? {
        val connectivityManager = (connectivity as s).b_4 as ConnectivityManager?

        val activeNetwork = runCatching { connectivityManager?.activeNetwork }
            .onFailure { CrashReporter.report(it) }
            .getOrNull()
        // With no manager or no active network the result is null. Callers then see no transport:
        // NONE in getTransportType and DIRECT in getMeteredStatus.
        if (activeNetwork == null || connectivityManager == null) return null

        val caps = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return null

        // Each flag is read on its own, and a failing read counts as false.
        return TransportState(
            wifi = runCatching { caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) }
                .getOrNull() == true,
            cellular = runCatching { caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) }
                .getOrNull() == true,
            vpn = runCatching { caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) }
                .getOrNull() == true
        )
    }

    fun getCellularInfo(): EqualizerRecord? {
        val mgr = (source as l).b_4 as TelephonyManager?
        val category = Category.DEFAULT
        // A failed or null operator code returns null before the name is read; opName itself may
        // stay null.
        val netId = runCatching { mgr?.networkOperator }
            .onFailure { CrashReporter.report(it) }
            .getOrNull() ?: return null
        val opName = runCatching { mgr?.networkOperatorName }
            .onFailure { CrashReporter.report(it) }
            .getOrNull()
        // The operator code splits by position; for example "310260" gives mcc "310" and mnc
        // "260".
        if (netId.isBlank()) return null
        // The operator code is the MCC (first three digits) followed by the MNC.
        val mcc = netId.substring(0, 3)
        val mnc = netId.substring(3, netId.length)
        val createdAt = System.currentTimeMillis()
        val updatedAt = System.currentTimeMillis()
        return EqualizerRecord(
            id = 0L,
            slot = "radio_detail",
            ts = createdAt,
            dateKey = u0.m(createdAt),
            value = mcc,
            label = mnc,
            ver = updatedAt,
            sent = false,
            origin = category,
            operator = opName
        )
    }

    fun getConnectionState(
        flagA: Int,
        flagB: Int
    ): N3 {
        // When h() is true, flagA is tested as a NetworkCapabilities transport. Otherwise, flagB
        // is compared with the legacy NetworkInfo type, and the network must also be connected.
        val hasCapabilities = (source as h).h()
        val connectivityManager = connectivity as ConnectivityManager
        if (hasCapabilities) {
            val caps = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?: return N3.UNKNOWN
            return if (caps.hasTransport(flagA)) N3.CONNECTED else N3.DISCONNECTED
        }
        val info = connectivityManager.activeNetworkInfo ?: return N3.UNKNOWN
        val connected = info.isConnected
        return if (info.type == flagB && connected) N3.CONNECTED else N3.DISCONNECTED
    }

    fun getActiveNetworkType(): Int {
        val info = (connectivity as ConnectivityManager).activeNetworkInfo ?: return -1
        return info.type
    }

    fun getDnsServers(): ArrayList<String>? {
        val versionChecker = source as h
        if (!versionChecker.b() ||
            !versionChecker.b() ||
            !(lazyValue as androidx.appcompat.app.k).c("android.permission.ACCESS_NETWORK_STATE")
        ) return null

        val allDns = ArrayList<InetAddress>()
        val cm = connectivity as ConnectivityManager
        val networks = cm.allNetworks

        for (network in networks) {
            val caps = cm.getNetworkCapabilities(network) ?: continue
            // The active network's type decides which transport's DNS servers are collected, not
            // the network being iterated. With Wi-Fi active, only networks with Wi-Fi transport
            // and internet capability contribute, and a return of -1 matches no branch.
            when (getActiveNetworkType()) {
                ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_MMS,
                ConnectivityManager.TYPE_MOBILE_SUPL, ConnectivityManager.TYPE_MOBILE_DUN,
                ConnectivityManager.TYPE_MOBILE_HIPRI -> {
                    if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                        caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    ) {
                        val lp = cm.getLinkProperties(network) ?: continue
                        allDns.addAll(lp.dnsServers)
                    }
                }
                ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_WIMAX -> {
                    if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                        caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    ) {
                        val lp = cm.getLinkProperties(network) ?: continue
                        allDns.addAll(lp.dnsServers)
                    }
                }
            }
        }

        val result = allDns.mapNotNull { addr ->
            when {
                // Site-local and link-local servers are dropped. IPv4 and IPv6 host strings go
                // through separate mappers.
                addr.isSiteLocalAddress || addr.isLinkLocalAddress -> null
                addr is Inet4Address -> (executor as com.cyleren.s).y(addr.hostAddress)
                addr is Inet6Address -> (versionCheck as com.cyleren.s).y(addr.hostAddress)
                else -> addr.hostAddress
            }
        }

        // An empty result is returned as null, never as an empty list.
        return if (result.isNotEmpty()) ArrayList(result) else null
    }

    fun getMeteredStatus(): Priority {
        val status = getTransportState()
        val isVpn = status?.vpn == true
        // VPN is chosen only when the active network has VPN transport; a missing state counts as
        // DIRECT.
        return when (isVpn) {
            true -> PriorityLevel.VPN
            false -> PriorityLevel.DIRECT
        }
    }

    suspend fun fetchNetworkInfo(): Any? {
        // Kind 0 yields a WifiInfo or null. Any other kind yields a CellInfo list, which is empty
        // on missing permission, failure or timeout.
        when (kind) {
            0 -> {
                val wifiInfo = runCatching {
                    ((handle as f).b_4 as WifiManager?)?.connectionInfo
                }.getOrNull()
                // WifiManager reports a named SSID wrapped in quotes, so the value from the lazy
                // in executor is quoted before comparing. When the SSID is null or matches it, a
                // fresh WifiInfo is requested instead.
                if (wifiInfo?.ssid != null &&
                    wifiInfo.ssid != "\"${(executor as Lazy<*>).value as String}\""
                ) {
                    return wifiInfo
                }
                // Below API 29 requestWifiNetwork returns null, so the first WifiInfo is returned
                // as it is, even when it is null.
                val requested = requestWifiNetwork() as WifiInfo?
                return requested ?: wifiInfo
            }
            else -> {
                // Without the permission the result is an empty list right away, with no wait.
                if (!((condition as PermissionCheckLambda).invoke() as Boolean)) {
                    return emptyList<CellInfo>()
                }
                val cells = CompletableDeferred<List<CellInfo>>()
                // In kind 1 this is the Android 10 check; requestCellInfoUpdate needs API 29, and
                // older versions read allCellInfo synchronously.
                val useCallback = (versionCheck as LazyDefaults).invoke() as Boolean
                val telephonyHolder = source as l
                val cellMgr = telephonyHolder.b_4 as TelephonyManager?
                val ctx = telephonyHolder.a as Context

                if (useCallback) {
                    runCatching {
                        val callbackExecutor = executor as ExecutorService
                        val callback = RefreshTask(cells)
                        if (ParserHolder.hasPermission(ctx, "android.permission.ACCESS_FINE_LOCATION") &&
                            cellMgr != null
                        ) {
                            cellMgr.requestCellInfoUpdate(callbackExecutor, callback)
                        }
                    }.onFailure {
                        CrashReporter.report(it)
                        // Completing with an empty list lets the await return at once instead of
                        // waiting for the timeout.
                        cells.complete(emptyList())
                    }
                } else {
                    val allCells = if (ParserHolder.hasPermission(ctx, "android.permission.ACCESS_FINE_LOCATION")) {
                        cellMgr?.allCellInfo?.filterNotNull() ?: emptyList()
                    } else {
                        emptyList()
                    }
                    cells.complete(allCells)
                }

                // If the callback branch never completes the deferred, for example when the
                // permission is missing or there is no telephony manager, the wait ends after
                // 18326 ms. A timeout yields an empty list, never null.
                return withTimeoutOrNull(18326L) { cells.await() } ?: emptyList<CellInfo>()
            }
        }
    }

    fun buildConnectionEvent(): PushTokenRecord {
        val meteredStatus = getMeteredStatus()
        val eventTimeMs = System.currentTimeMillis()
        val nowMs = System.currentTimeMillis()

        return PushTokenRecord(
            dateKey = nowMs,
            priority = meteredStatus,
            ts = eventTimeMs,
            origin = Category.DEFAULT
        )
    }

    fun buildWifiEvent(origin: Origin): TrafficRecord? {
        // sdkCheck selects the capability check or a scan of the legacy allNetworkInfo for a
        // connected TYPE_MOBILE network. A scan failure counts as not cellular.
        val onCellular = if ((sdkCheck as Function0<*>).invoke() as Boolean) {
            getTransportState()?.cellular == true
        } else {
            runCatching {
                val connectivityManager = (connectivity as s).b_4 as ConnectivityManager?
                val networks = (connectivityManager?.allNetworkInfo?.asList() ?: emptyList()).toList()
                networks.any { it.isConnected && it.type == ConnectivityManager.TYPE_MOBILE }
            }.onFailure { CrashReporter.report(it) }
                .getOrNull() == true
        }
        // The event exists only while on cellular.
        if (!onCellular) return null

        val nowMs = System.currentTimeMillis()
        return TrafficRecord(
            group = "play_from_search",
            dateKey = nowMs,
            ts = System.currentTimeMillis(),
            origin = origin
        )
    }

    suspend fun buildSearchEvent(origin: Origin): EventRecord? {
        // These casts match the kind 0 lambdas: isEnabled here and isWifiLookupAllowed below. No
        // event is built unless enabled and the active network has Wi-Fi transport.
        if (!((source as Function0<*>).invoke() as Boolean)) return null
        val state = getTransportState()
        if (state == null || !state.wifi) return null

        val wifiInfo = runCatching {
            // SSID and BSSID are read only when lookup is allowed; otherwise, or on failure, both
            // are null.
            if ((condition as Function0<*>).invoke() as Boolean) fetchNetworkInfo() as WifiInfo? else null
        }.onFailure { CrashReporter.report(it) }
            .getOrNull()

        val eventTimeMs = System.currentTimeMillis()
        val nowMs = System.currentTimeMillis()
        val bssid = wifiInfo?.bssid
        val ssid = wifiInfo?.ssid

        return EventRecord(
            0L,
            "preference_changed",
            nowMs,
            bssid,
            ssid,
            eventTimeMs,
            u0.m(nowMs),
            false,
            origin
        )
    }
}
