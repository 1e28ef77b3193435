/*
 * A function object that runs one of several checks or actions, chosen by kind. Kinds 0–4 and 6
 * check a runtime permission, 5 and 10 check Google Play services availability, 7 and 8 call p_2.u
 * with different arguments, 9 schedules SDK task initialisation, and any other kind returns a
 * shared-preferences handle. The result is typed Any?, so a caller must know whether its kind
 * returns a Boolean, Unit or SharedPreferences.
 */
package com.garlano.mytunerlib.database.dao

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.garlano.player.playlist.parser.ParserHolder
import com.criteo.publisher.util.p_2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.common.util.concurrent.e
import com.google.firebase.sessions.D
import com.cyleren.C0
import com.cyleren.e1
import com.cyleren.j5
import com.cyleren.r8
import com.cyleren.sdk.api.a_2
import com.cyleren.sdk.data.task.ExecutingJobService
import com.cyleren.sdk.data.task.TaskSdkService
import java.util.Objects

class PermissionCheckLambda(
    private val context: Context,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return ParserHolder.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)
            }

            1 -> {
                return ParserHolder.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            }

            2 -> {
                return ParserHolder.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
            }

            3 -> {
                return ParserHolder.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)
            }

            4 -> {
                return ParserHolder.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            }

            // This is true only when the status is exactly SUCCESS, and any other status, such as
            // an update being required, gives false.
            5 -> return if (GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS
            ) false else true
            6 -> {
                return ParserHolder.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            }

            7 -> {
                return p_2.u(context, D.b)
            }

            8 -> {
                return p_2.u(context, D.a)
            }

            9 -> {
                r8.a
                Objects.toString(context)
                // Schedules the SDK's task initialisation, via job service or plain service
                if (a_2.a(context)) {
                    val components = j5.R4
                    components.L()
                    val bundle = Bundle()
                    // The bundle is built once and handed to whichever delivery path runs below.
                    C0.D(bundle, e1.INITIALISE_TASKS)
                    components.C(context.applicationContext as Application)
                    // When components.v0().f() is true the bundle goes to e.a, and otherwise
                    // TaskSdkService is started directly with the bundle as its extras.
                    if (components.v0().f()) {
                        ExecutingJobService.b
                        e.a(context, bundle)
                    } else {
                        TaskSdkService.a
                        val intent = Intent(context, TaskSdkService::class.java)
                        intent.putExtras(bundle)
                        context.startService(intent)
                    }
                }
                // Unit is returned whether or not a_2.a allowed the scheduling, so callers cannot
                // tell whether anything started.
                return Unit
            }

            // This is the same availability check as kind 5.
            10 -> return if (GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS
            ) false else true
            else -> {
                // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app. Every
                // unlisted kind lands here, negative values included.
                return context.getSharedPreferences(
                    "de-prefs-filename",
                    0
                )
            }
        }
    }
}
