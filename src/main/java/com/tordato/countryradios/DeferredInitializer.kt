/*
 * Supplies deferred startup work as a Function0 whose behaviour is picked by mode. Mode 0 builds
 * the FacebookAnalytics instance that backs the application's lazy field, and mode 1 reconciles
 * the saved alarm preference with scheduled alarms and exact-alarm permission. Any other mode
 * reads remote consent from ConsentSignals: true calls r8.r with the application and a fixed
 * string, false stops ConsentSignals. Every branch except mode 0 returns Unit, so only mode 0
 * yields a usable value.
 */
package com.tordato.countryradios

import androidx.preference.PreferenceManager
import com.tordato.countryradios.analytics.facebook.FacebookAnalytics
import com.tordato.countryradios.fragments.FragmentUtils
import com.tordato.external.signal.ConsentSignals
import com.tordato.radios.mx.R
import com.cyleren.r8
import timber.log.Timber

class DeferredInitializer(val application: CountryRadiosApplication, val mode: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            // Reads the Facebook app id and client token from string resources.
            0 -> return FacebookAnalytics(
                application,
                application.getString(R.string.facebook_app_id),
                application.getString(R.string.facebook_client_token)
            )
            // If the alarm preference is off or unset, every day's alarm is cancelled. If it is on
            // but exact alarms can't be scheduled, a log line is written and the permission screen
            // is opened.
            1 -> {
                if (!PreferenceManager.getDefaultSharedPreferences(application)
                        .getBoolean(application.getString(R.string.pref_key_alarm), false)
                ) {
                    FragmentUtils.scheduleAlarm(
                        application,
                        mutableSetOf<String?>("1", "2", "3", "4", "5", "6", "7"),
                        0,
                        0,
                        false
                    )
                } else if (android.os.Build.VERSION.SDK_INT >= 31 && !application.getSystemService(android.app.AlarmManager::class.java).canScheduleExactAlarms()) {
                    Timber.i("onApplicationCreated() don't have permissions for scheduling alarm")
                    // Starting an activity from the application context requires
                    // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
                    application.startActivity(
                        android.content.Intent(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, android.net.Uri.parse("package:" + application.packageName))
                            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
                return Unit
            }
            else -> {
                if ("rVtzmBEq+l5buOmy8QycCC+8Ge35bXvjhzNmebZNAmf7KqxbhCIeSol3SGYRqKoQxvY+FaRFZ2S87Al6YRPFOD58GvBiL4gYbgq3ckYP7sw0PG+Rgojsypy93qhlNhfru6LJrVw5wW3xbDnoRkOYC3TqNb0/9DnaPPR13joYXRxwPTo8H/N3xhYVFZJnn+dPPNsIlaiGsMWo2xvaYosGZq6v0BrrGlu80CRuiqX2drTKkK7lYUtkjRjpKqqAqot2SAMZu098wxT2YrMj9iagihoN0bN0JvsLi3NWERjy1FwOJJQpPKkRQaPPo9MogpLXJdBrZ6Q8BB5Ug+eekNPdPfDjX2DFj7yqXtXfv6pvNxjq3tpeD+JvJgkCi4/9qO7Q70sBY7CaEyb/t7h5RaJgTkcTeXPFbQW23KaTaX16jIk9l7uuv8R6rxOO6ma5Wq0xW+K34DLX26kvdCdQsk+IKM8Xdou+7ThRaz3s9eABsyO7l1bIo9M0l1gK7Pada2Cumuq1HCHfgqJhdnxMNqhCGsijUnaFjgPbtWAA9+ntZu2Xda41BSTjmrZKBIOvpM+WSX0Gx8G9W6+HLzKbpb/elA==".isNotBlank()) {
                    val consented =
                        ConsentSignals.remoteEnabled()
                    // A null result means neither start nor stop happens; true leads to the start
                    // path and false to stop.
                    if (consented != null) {
                        if (consented) {
                            // Any Throwable from the start path is logged and printed, not
                            // rethrown, so invoke still returns Unit.
                            try {
                                if (com.cyleren.sdk.api.a_2.a) {
                                    r8.r(
                                        application,
                                        "rVtzmBEq+l5buOmy8QycCC+8Ge35bXvjhzNmebZNAmf7KqxbhCIeSol3SGYRqKoQxvY+FaRFZ2S87Al6YRPFOD58GvBiL4gYbgq3ckYP7sw0PG+Rgojsypy93qhlNhfru6LJrVw5wW3xbDnoRkOYC3TqNb0/9DnaPPR13joYXRxwPTo8H/N3xhYVFZJnn+dPPNsIlaiGsMWo2xvaYosGZq6v0BrrGlu80CRuiqX2drTKkK7lYUtkjRjpKqqAqot2SAMZu098wxT2YrMj9iagihoN0bN0JvsLi3NWERjy1FwOJJQpPKkRQaPPo9MogpLXJdBrZ6Q8BB5Ug+eekNPdPfDjX2DFj7yqXtXfv6pvNxjq3tpeD+JvJgkCi4/9qO7Q70sBY7CaEyb/t7h5RaJgTkcTeXPFbQW23KaTaX16jIk9l7uuv8R6rxOO6ma5Wq0xW+K34DLX26kvdCdQsk+IKM8Xdou+7ThRaz3s9eABsyO7l1bIo9M0l1gK7Pada2Cumuq1HCHfgqJhdnxMNqhCGsijUnaFjgPbtWAA9+ntZu2Xda41BSTjmrZKBIOvpM+WSX0Gx8G9W6+HLzKbpb/elA=="
                                    )
                                }
                            } catch (t2: Throwable) {
                                Timber.e(t2, "Failed to initialize")
                                t2.printStackTrace()
                            }
                        } else {
                            // Consent that is explicitly off stops ConsentSignals for the
                            // application.
                            ConsentSignals.stop(application)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
