package com.garlano.ituner.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.preference.PreferenceManager;
import com.tordato.radios.mx.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SleepTimerFinishedReceiverTest {
    @Test
    public void theTimersAlarmEndsTheTimer() {
        Application app = RuntimeEnvironment.getApplication();
        String key = app.getString(R.string.pref_key_sleep_timer_started_timestamp);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong(key, 1700000000L).commit();

        app.sendBroadcast(new Intent("com.tordato.action.ACTION_STOP_TIMER").setClass(app, SleepTimerFinishedReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0L, PreferenceManager.getDefaultSharedPreferences(app).getLong(key, -1L));
    }
}
