/*
 * Performs the alarm screen's button actions, with the variant passed at construction picking one.
 * Variant 0 calls stop through the alarm controller's media controller and closes the task, 1 does
 * the same and also schedules a new alarm, and any other value finishes the screen and starts the
 * app's launch activity.
 */
package com.garlano.ituner.application.activities;

import android.content.Intent;
import android.view.View;

import com.tordato.countryradios.fragments.FragmentUtils;
import com.criteo.publisher.adview.l;
import com.google.firebase.crashlytics.internal.persistence.c;

import java.util.Calendar;

import timber.log.Timber;

public final class AlarmClickListener implements View.OnClickListener {
    public final int variant;
    public final AlarmActivity activity;

    public AlarmClickListener(AlarmActivity alarmActivity, int i) {
        this.variant = i;
        this.activity = alarmActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                c alarmController = this.activity.alarmController;
                l mediaController = (l) alarmController.c;
                // When the controller field is null the stop call is skipped, but the task is
                // still finished.
                if (mediaController != null) {
                    mediaController.q().stop();
                }
                this.activity.finishAndRemoveTask();
                return;
            }
            case 1: {
                c alarmController = this.activity.alarmController;
                l mediaController = (l) alarmController.c;
                if (mediaController != null) {
                    mediaController.q().stop();
                }
                // Reschedule ten minutes from now, rounded down to the whole minute
                Calendar rescheduleTime = Calendar.getInstance();
                rescheduleTime.add(Calendar.MINUTE, 10);
                // For a press at 07:30:45.500 the new alarm time is 07:40:00.000, since only the
                // minute field moves before seconds and milliseconds are cleared.
                rescheduleTime.set(Calendar.SECOND, 0);
                rescheduleTime.set(Calendar.MILLISECOND, 0);
                FragmentUtils.scheduleAlarm(this.activity, -1, rescheduleTime, false, false);
                this.activity.finishAndRemoveTask();
                return;
            }
            default:
                // finish runs before the launch lookup, so the screen closes even when no launch
                // intent exists or starting it fails.
                this.activity.finish();
                try {
                    Intent launchIntentForPackage = this.activity.getPackageManager().getLaunchIntentForPackage(this.activity.getPackageName());
                    // The package manager returns null when the package declares no launch
                    // activity; then nothing is started and the method just returns.
                    if (launchIntentForPackage != null) {
                        this.activity.getApplicationContext().startActivity(launchIntentForPackage);
                        return;
                    }
                    return;
                } catch (Throwable throwable) {
                    Timber.e(throwable, "Unexpected error while relaunching app");
                    return;
                }
        }
    }
}
