package com.garlano.ituner.media.service2

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import androidx.datastore.preferences.protobuf.n0
import com.criteo.publisher.adview.l
import com.garlano.ituner.application.activities.AlarmActivity
import com.garlano.ituner.media.service2.connection.ConnectionCallback
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import com.google.firebase.crashlytics.internal.persistence.c
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.radios.mx.R

/**
 * Rings the alarm: plays the alarm's station (the one chosen in the settings, or the last one
 * played for "0") through the playback service and opens the alarm screen, which stops this
 * service once it is connected.
 */
class AlarmService : Service(), ConnectionCallback {

    private var connection: c? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (connection == null) {
            connection = c(this, 1).also {
                it.f_3 = this
                it.h()
            }
        }
        startActivity(Intent(this, AlarmActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return START_NOT_STICKY
    }

    override fun onConnected2(connection: l) {
        val chosen = com.facebook.appevents.iap.s.r(this, R.string.pref_key_alarm_radio, "0")
        val station = if (chosen == "0") {
            CountryRadiosApplication.instance.playableLiveData.value as RadioStation?
        } else {
            chosen.toLongOrNull()?.let { RadioStation.findById(n0.o(this), it) }
        }
        if (station == null) {
            timber.log.Timber.w("No station for the alarm")
            return
        }
        val extras = Bundle()
        extras.putString("tordato.STATISTICS", "ALARM")
        connection.q().playFromMediaId(station.mediaID, extras)
    }

    override fun onDisconnected() {
    }

    override fun onDestroy() {
        connection?.k()
        connection = null
        super.onDestroy()
    }
}
