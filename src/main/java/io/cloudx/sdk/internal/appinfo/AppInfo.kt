package io.cloudx.sdk.internal.appinfo

/**
 * Holder for application information used by the SDK.
 */
data class AppInfo(
    val packageName: String,
    val appVersion: String,
    val versionCode: String,
)
