package com.facebook.appevents.codeless;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.garlano.mytuner.dataprovider.db.objects.Radio;
import com.garlano.mytuner.dataprovider.helpers.DateTimeHelpers;
import com.squareup.picasso.Picasso;
import com.tordato.countryradios.notifications.recentcontent.RecentContentActionReceiver;
import com.tordato.countryradios.screens.splash.SplashActivity;
import com.tordato.radios.mx.R;

import java.util.Date;

/**
 * The app's own helpers under this name (no Facebook code): j(date) is the date as the app's
 * servers take it, n() is now, E(...) shows the suggestions notification.
 */
public final class i {

    private i() {
    }

    public static String j(Date date) {
        return DateTimeHelpers.formatDateToServer(date);
    }

    public static Date n() {
        return DateTimeHelpers.getCurrentDate();
    }

    /**
     * Shows the suggestions notification (1110) with the four stations in their positions: a tap
     * on one plays it (RecentContentActionReceiver), a tap elsewhere opens the app. The logos load
     * into it afterwards, tagged so that a tap cancels what is still loading.
     */
    public static void E(Context context, Radio... stations) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.cr_notification_suggestions);
        RemoteViews[] items = new RemoteViews[stations.length];
        for (int position = 1; position <= stations.length; position++) {
            Radio station = stations[position - 1];
            RemoteViews item = new RemoteViews(context.getPackageName(), R.layout.cr_notification_suggestion_item);
            item.setTextViewText(R.id.suggestion_title, station.getTitle());
            Intent play = new Intent(context, RecentContentActionReceiver.class)
                    .setAction("com.tordato.recentcontent.ACTION_PLAY_ID")
                    .putExtra("com.tordato.recentcontent.EXTRA_MEDIA_ID", station.getMediaID())
                    .putExtra("com.tordato.recentcontent.EXTRA_ITEM_POSITION", position);
            item.setOnClickPendingIntent(R.id.suggestion_item, PendingIntent.getBroadcast(context, position, play, flags));
            views.addView(R.id.suggestions, item);
            items[position - 1] = item;
        }
        Intent open = new Intent(context, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("com.tordato.recentcontent.EXTRA_CLICK_LISTEN", true);
        Notification notification = new NotificationCompat.Builder(context, "DEFAULT_NOTIFICATION_CHANNEL")
                .setSmallIcon(R.drawable.ic_notification_default)
                .setCustomContentView(views)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, flags))
                .setAutoCancel(true)
                .build();
        NotificationManagerCompat.from(context).notify(1110, notification);
        for (int position = 0; position < stations.length; position++) {
            String logo = stations[position].getImageURL();
            if (logo != null && !logo.isEmpty()) {
                Picasso.get().load(logo).tag("NOTIFICATION_SUGGESTIONS")
                        .into(items[position], R.id.suggestion_logo, 1110, notification);
            }
        }
    }
}
