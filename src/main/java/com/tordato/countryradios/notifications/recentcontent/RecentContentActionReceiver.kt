/*
 * Handles an ACTION_PLAY_ID broadcast by turning its media ID extra into a MediaSessionMapping. It
 * then cancels pending Picasso loads tagged NOTIFICATION_SUGGESTIONS and removes notification
 * 1110. Finally it passes the goAsync result, the mapping and the item position to work built from
 * c and i, and starts it with task.h(). A null context, a null intent, another action or an
 * unmappable ID returns early and starts no work.
 */
package com.tordato.countryradios.notifications.recentcontent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat
import androidx.media3.exoplayer.upstream.i

import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMappingFactory
import com.google.firebase.crashlytics.internal.persistence.c
import com.squareup.picasso.Picasso

import timber.log.Timber

class RecentContentActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null || intent.action != "com.tordato.recentcontent.ACTION_PLAY_ID") {
            return
        }

        val mappedActionAlarm: MediaSessionMapping? = MediaSessionMappingFactory.fromMediaId(intent.getStringExtra("com.tordato.recentcontent.EXTRA_MEDIA_ID"))
        if (mappedActionAlarm == null) {
            Timber.d("Media ID is missing or invalid, cannot play recent content")
            return
        }

        // cancel pending suggestion image loads and the already-visible notification
        Picasso.get().cancelTag("NOTIFICATION_SUGGESTIONS")
        // A null tag matches only a notification posted under id 1110 without a tag.
        NotificationManagerCompat.from(context).cancel(null, 1110)

        // keep the broadcast alive while the work finishes in the background
        val result = goAsync()
        // An absent position extra falls back to 0.
        val itemPosition = intent.getIntExtra("com.tordato.recentcontent.EXTRA_ITEM_POSITION", 0)
        val task = c(context.applicationContext, 1)
        task.f_3 = i(task, result, mappedActionAlarm, itemPosition)
        task.h()
    }
}
