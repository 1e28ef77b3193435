/*
 * Gathers app, device, screen, connection, user-agent and install-source details from injected
 * providers and flattens them into one SDKBlock. Each provider defaults to its context-bound
 * instance, so tests can swap any of them, or the emulator and UTC-offset suppliers. The class
 * keeps no result between calls.
 */
package io.cloudx.sdk.internal.wire.v2

import android.content.Context
import io.cloudx.sdk.internal.appinfo.AppInfoProvider
import io.cloudx.sdk.internal.appinfo.InstallSourceProvider
import io.cloudx.sdk.internal.buildinfo.VirtualDeviceDetector
import io.cloudx.sdk.internal.connectioninfo.ConnectionInfoProvider
import io.cloudx.sdk.internal.connectioninfo.toOrtbConnectionType
import io.cloudx.sdk.internal.deviceinfo.DeviceInfoProvider
import io.cloudx.sdk.internal.httpclient.UserAgentProvider
import io.cloudx.sdk.internal.screen.ScreenInfoProvider
import java.util.Date
import java.util.TimeZone

/**
 * Builds the [SDKBlock] describing the app, device, screen and connection.
 *
 * `isVirtualDevice` and `utcOffsetMinutes` are suppliers evaluated on every [create] call.
 */
internal class SDKBlockProvider(
    private val context: Context,
    private val sdkVersion: String = "4.1.1",
    private val pluginVersion: String? = null,

    private val appInfoProvider: AppInfoProvider = AppInfoProvider.instance(context),
    private val deviceInfoProvider: DeviceInfoProvider = DeviceInfoProvider.instance(context),
    private val screenInfoProvider: ScreenInfoProvider = ScreenInfoProvider.instance(context),
    private val connectionInfoProvider: ConnectionInfoProvider = ConnectionInfoProvider.instance(context),
    private val userAgentProvider: UserAgentProvider = UserAgentProvider.instance(context),
    private val installSourceProvider: InstallSourceProvider =
        InstallSourceProvider.instance(context),

    private val isVirtualDevice: () -> Boolean = VirtualDeviceDetector::isVirtualDevice,

    // Current UTC offset in minutes.
    private val utcOffsetMinutes: () -> Int = { TimeZone.getDefault().getOffset(Date().time) / 60000 },
) {
    // Must be called from a coroutine. Each call builds a new block from fresh provider reads
    // rather than reusing an earlier one.
    suspend fun create(): SDKBlock {
        // App, device and screen info are each fetched once here and then read field by field, so
        // all fields taken from one source come from the same snapshot.
        val appInfo = appInfoProvider.getAppInfo()
        val deviceInfo = deviceInfoProvider.getDeviceInfo()
        val screenInfo = screenInfoProvider.getScreenInfo()
        // Blank versionCode and carrier strings become null rather than empty, isTablet maps to
        // "tablet" or "phone", and the connection type is passed as null when no connection info
        // is returned. For utcOffset, a +05:30 zone gives 19,800,000 ms / 60,000 = 330 minutes,
        // and a -05:00 zone gives -300.
        return SDKBlock(
            bundle = appInfo.packageName,
            appVersion = appInfo.appVersion,
            appVersionCode = appInfo.versionCode.takeIf { it.isNotBlank() },
            installSource = installSourceProvider.getInstallerPackage(),
            sdkVersion = sdkVersion,
            pluginVersion = pluginVersion,
            os = deviceInfo.os,
            osv = deviceInfo.osVersion,
            manf = deviceInfo.manufacturer,
            model = deviceInfo.model,
            devicetype = if (deviceInfo.isTablet) "tablet" else "phone",
            language = deviceInfo.language,
            ua = userAgentProvider.getUserAgent(),
            w = screenInfo.widthPx,
            h = screenInfo.heightPx,
            dpi = screenInfo.densityDpi,
            scale = screenInfo.density,
            contype = toOrtbConnectionType(connectionInfoProvider.getConnectionInfo()?.type),
            carrier = deviceInfo.mobileCarrier.takeIf { it.isNotBlank() },
            isEmulator = isVirtualDevice(),
            apiLevel = deviceInfo.apiLevel,
            utcOffset = utcOffsetMinutes(),
        )
    }
}
