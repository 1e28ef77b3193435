/*
 * Holds the app's collectors in a process-wide singleton and serves on-demand snapshots from them.
 * init must run first: it stores the collectors once and builds the list that collectAll and
 * stopAll walk. It also registers permission callbacks that start a full collection when a
 * permission is granted, and it launches one collection right away. Collections run in an IO
 * coroutine scope backed by a supervisor job, so one failing launch does not cancel the scope.
 * Traffic figures are read directly from TrafficStats rather than from a collector.
 */
package sdk.network.data.manager

import android.Manifest
import android.content.Context
import android.net.TrafficStats
import androidx.compose.ui.focus.d
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import sdk.data.model.ConnectivityInfo
import sdk.data.model.location.LocationSnapshot
import sdk.data.model.mobile.MobileSnapshot
import sdk.data.model.systemInfo.SystemInfo
import sdk.data.model.traffic.TrafficSnapshot
import sdk.data.model.voice.VoiceCallSnapshot
import sdk.data.model.wifi.WiFiSnapshot
import sdk.network.Collector
import sdk.network.CollectionConfig
import sdk.network.CoverageCollector
import sdk.network.PermissionCheckCallback
import sdk.network.PermissionCollector
import sdk.network.SystemInfoCollector
import sdk.network.TrafficCollector
import sdk.network.UsageCollector
import sdk.network.VoiceCallCollector
import sdk.network.repository.collectors.connectivity.ConnectivityCollector
import sdk.network.repository.collectors.location.LocationCollector
import sdk.network.repository.collectors.mobile.MobileCollector
import sdk.network.repository.collectors.wifi.WiFiCollector

internal object CollectionManager {

    private const val TAG = "CollectionManager"

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Set by the first init call; later calls return without touching any field.
     */
    private val done  = AtomicBoolean(false)

    private lateinit var appContext: Context

    private lateinit var collectorList: List<Collector>

    lateinit var systemInfoCollector: SystemInfoCollector
    lateinit var wiFiCollector: WiFiCollector
    lateinit var mobileCollector: MobileCollector
    lateinit var connectivityCollector: ConnectivityCollector
    lateinit var locationCollector: LocationCollector
    lateinit var trafficCollector: TrafficCollector
    lateinit var permissionCollector: PermissionCollector
    lateinit var usageCollector: UsageCollector
    lateinit var voiceCallCollector: VoiceCallCollector
    lateinit var coverageCollector: CoverageCollector

    /**
     * Calls collect on each listed collector one after another in list order and returns no
     * results; it throws if init has not run, since collectorList is lateinit.
     */
    suspend fun collectAll() = collectorList.forEach { collector ->
        val result = collector.collect()
        Objects.toString(collector)
        Objects.toString(result)
    }


    fun collectMobileSnapshot(): MobileSnapshot = mobileCollector.getMobileSnapshot()

    fun collectSystemInfo(): SystemInfo = systemInfoCollector.systemInfo()

    fun collectTrafficSnapshot(): TrafficSnapshot {
        val totalRxBytes = TrafficStats.getTotalRxBytes()
        val totalTxBytes = TrafficStats.getTotalTxBytes()
        val mobileRxBytes = TrafficStats.getMobileRxBytes()
        val mobileTxBytes = TrafficStats.getMobileTxBytes()

        // TrafficStats reports -1 when the counters are unsupported
        if (totalRxBytes != -1L && mobileRxBytes != -1L) {
            // Non-mobile traffic is total minus mobile: 1000 total and 400 mobile gives 600. The
            // result is clamped at zero in case mobile reads higher than total, since the counters
            // are read one after another.
            val nonMobileRxBytes = (totalRxBytes - mobileRxBytes).coerceAtLeast(0L)
            val nonMobileTxBytes = (totalTxBytes - mobileTxBytes).coerceAtLeast(0L)
            return TrafficSnapshot(
                totalRxBytes, totalTxBytes, mobileRxBytes, mobileTxBytes, nonMobileRxBytes, nonMobileTxBytes
            )
        }
        // All six fields are -1 when either rx counter is unsupported.
        return TrafficSnapshot(-1L, -1L, -1L, -1L, -1L, -1L)
    }

    fun collectVoiceSnapshot(): VoiceCallSnapshot? {
        val collector = voiceCallCollector
        // Returns null until the collector has stored a snapshot; only then is it refreshed and
        // the refreshed value read back.
        if (VoiceCallCollector.getLastSnapshot() == null) return null
        collector.refreshSnapshot()
        return VoiceCallCollector.getLastSnapshot()
    }

    fun collectWiFiInfo(): WiFiSnapshot? = wiFiCollector.getWiFiSnapshot()

    fun getConnectivityInfo(): ConnectivityInfo = connectivityCollector.getCurrentConnectivityInfo()

    fun getLastLocationSnapshot(): LocationSnapshot? = locationCollector.getLocationSnapshot()

    // ---------- Lifecycle ----------

    internal fun init(
        appContext: Context,
        systemInfoCollector: SystemInfoCollector,
        wiFiCollector: WiFiCollector,
        mobileCollector: MobileCollector,
        connectivityCollector: ConnectivityCollector,
        locationCollector: LocationCollector,
        trafficCollector: TrafficCollector,
        permissionCollector: PermissionCollector,
        usageCollector: UsageCollector,
        voiceCallCollector: VoiceCallCollector
        ) = apply {
        // compareAndSet lets only the first caller proceed, even across threads.
        if (!done.compareAndSet(false, true)) return@apply

        this.appContext = appContext

        this.systemInfoCollector = systemInfoCollector
        this.wiFiCollector = wiFiCollector
        this.mobileCollector = mobileCollector
        this.connectivityCollector = connectivityCollector
        this.locationCollector = locationCollector
        this.trafficCollector = trafficCollector
        this.permissionCollector = permissionCollector
        this.usageCollector = usageCollector
        this.voiceCallCollector = voiceCallCollector

        // The permission and usage collectors are left out of this list, so collectAll and stopAll
        // never reach them.
        collectorList = listOf(
            this.systemInfoCollector,
            this.wiFiCollector,
            this.mobileCollector,
            this.connectivityCollector,
            this.locationCollector,
            this.trafficCollector,
            this.voiceCallCollector
            )

        val requester = d(appContext)
        // Both permission callbacks share this lambda; it ignores the config and launches a full
        // collection only when granted is true.
        val onPermissionChanged: (CollectionConfig, Boolean) -> Unit = { _, granted ->
            scope.launch {
                if (granted) collectAll()
            }
        }
        requester.l(
            "android:fine_location",
            Manifest.permission.ACCESS_FINE_LOCATION,
            PermissionCheckCallback(onPermissionChanged, 0)
        )
        requester.l(
            "android:read_phone_state",
            Manifest.permission.READ_PHONE_STATE,
            PermissionCheckCallback(onPermissionChanged, 1)
        )

        // This first collection is launched whatever the permission state.
        scope.launch {
            collectAll()
        }
    }

    internal fun stopAll() {
        // Calls stop on each listed collector and requires init to have run first.
        collectorList.forEach { it.stop() }
    }
}
