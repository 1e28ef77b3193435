package com.tordato.countryradios.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build

/**
 * The startup check: this copy of the app was installed by the store whose address the manifest
 * gives (org.slf4j.helpers.h.d_3), that is by an app that opens that address. A copy installed
 * any other way fails it.
 */
fun isStartupCheckPassed(activity: Activity): Boolean {
    val storeUrl = org.slf4j.helpers.h.d_3 ?: return false
    val packageManager = activity.packageManager
    val installer = runCatching {
        if (Build.VERSION.SDK_INT >= 30) {
            packageManager.getInstallSourceInfo(activity.packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            packageManager.getInstallerPackageName(activity.packageName)
        }
    }.getOrNull() ?: return false
    return packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)), 0)
        .any { it.activityInfo.packageName == installer }
}
