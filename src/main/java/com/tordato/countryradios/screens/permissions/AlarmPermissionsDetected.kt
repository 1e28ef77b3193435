package com.tordato.countryradios.screens.permissions

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import com.tordato.radios.mx.R

/**
 * Tells that the alarm was switched off because notifications or exact alarms are not allowed,
 * and opens the system page where the missing one is allowed.
 */
class AlarmPermissionsDetected : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        return AlertDialog.Builder(context)
            .setTitle(R.string.pref_title_alarm)
            .setMessage(R.string.TRANS_ALARM_PERMISSIONS_NEEDED)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val intent = if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.fromParts("package", context.packageName, null))
                } else {
                    return@setPositiveButton
                }
                runCatching { startActivity(intent) }
            }
            .create()
    }
}
