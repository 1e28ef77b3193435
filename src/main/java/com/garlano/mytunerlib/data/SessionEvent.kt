/*
 * Records one session snapshot as a data class that bundles device, settings, remote-config and
 * cache objects with a timestamp, uptime and name. It extends TimedEventSource, overriding
 * timestamp and returning one shared SessionStatisticType from its companion as the RecordKind.
 * The secondary constructor leaves out timestamp and name. It fixes timestamp at 1156, derives
 * name from u0.m(uptime), and copies every other argument across unchanged.
 */
package com.garlano.mytunerlib.data

import com.garlano.mytunerlib.cache.model.CacheSettings
import com.garlano.mytunerlib.config.snapshot.ConfigSnapshot
import com.garlano.mytunerlib.data.alarm.AlarmSettings
import com.garlano.mytunerlib.data.records.types.RecordKind
import com.garlano.mytunerlib.device.info.DeviceInfo
import com.garlano.mytunerlib.events.RadioConfig
import com.garlano.mytunerlib.device.info.radio.message.MessageSettings
import com.garlano.mytunerlib.events.model.PlayerConfig
import com.garlano.mytunerlib.model.pair.StringPair
import com.garlano.mytunerlib.core.remote.config.fetch.parsed.model.RemoteConfigValues
import com.garlano.mytunerlib.settings.user.award.AwardSettings
import com.google.firebase.crashlytics.internal.model.u0

data class SessionEvent(
    override val timestamp: Long,
    val uptime: Long,
    val name: String,
    val sessionInfo: StringPair,
    val deviceInfo: DeviceInfo,
    val appInfo: AlarmSettings,
    val osInfo: RadioConfig,
    val config: RemoteConfig,
    val storageInfo: PlayerConfig,
    val batteryInfo: RemoteConfigValues,
    val screenInfo: MessageSettings,
    val localeInfo: AwardSettings,
    val exceptionInfo: ConfigSnapshot?,
    val signalInfo: CacheSettings,
) : TimedEventSource() {

    /**
     * The declared type is RecordKind, so the companion's SessionStatisticType must be a subtype
     * of RecordKind for this to compile.
     */
    override val type: RecordKind get() = TYPE

    /**
     * All events built this way carry the same timestamp, so data-class equality between them
     * depends only on the other fields. exceptionInfo is the one argument here that may be null.
     */
    @Suppress("unused")
    constructor(
        uptime: Long,
        sessionInfo: StringPair,
        deviceInfo: DeviceInfo,
        appInfo: AlarmSettings,
        osInfo: RadioConfig,
        config: RemoteConfig,
        storageInfo: PlayerConfig,
        batteryInfo: RemoteConfigValues,
        screenInfo: MessageSettings,
        localeInfo: AwardSettings,
        exceptionInfo: ConfigSnapshot?,
        signalInfo: CacheSettings,
    ) : this(
        timestamp = 1156,
        uptime = uptime,
        name = u0.m(uptime),
        sessionInfo = sessionInfo,
        deviceInfo = deviceInfo,
        appInfo = appInfo,
        osInfo = osInfo,
        config = config,
        storageInfo = storageInfo,
        batteryInfo = batteryInfo,
        screenInfo = screenInfo,
        localeInfo = localeInfo,
        exceptionInfo = exceptionInfo,
        signalInfo = signalInfo,
    )

    companion object {
        val TYPE = SessionStatisticType()
    }
}
