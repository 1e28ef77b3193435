/*
 * Opens the main screen once three conditions hold at the same moment: the activity is resumed, a
 * two-second timer has fired, and the init service has broadcast that it finished. Each of those
 * events sets its flag and calls openMainActivity, so whichever comes last opens the main screen
 * and finishes this activity. Pausing clears the resumed flag and unregisters the receiver, so
 * nothing opens in the background. onResume checks again, which lets a launch blocked by a pause
 * happen on return.
 */
package com.tordato.countryradios.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.garlano.ituner.ad.AdManager;
import com.garlano.ituner.application.AppInitService;
import com.garlano.ituner.utils.NotificationChannelsHelper;
import com.garlano.mytuner.dataprovider.helpers.EventsHelper;
import com.tordato.countryradios.screens.main.MainActivity;
import com.tordato.radios.mx.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import timber.log.Timber;

/**
 * Splash activity shown at application startup.
 * <p>
 * Performs some initialization and checks in a background service,
 * while a 2 second timeout handler runs.
 * <p>
 * After both background service and timeout handler are finished,
 * an instance of the {@link MainActivity} will be started.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Set once and never cleared, so after the timer and the init broadcast have both arrived,
     * only the resumed flag still gates the launch.
     */
    public boolean mHandlerFinished = false;
    public boolean mInitTaskFinished = false;
    /**
     * True only between onResume and onPause.
     */
    public boolean mShouldOpenMainActivity = false;
    public Handler mHandler;

    public final BroadcastReceiver mEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is treated as an unknown action and ignored.
            String action = intent != null ? intent.getAction() : null;
            Bundle extras = intent != null ? intent.getExtras() : null;
            //noinspection IfCanBeSwitch
            if ("com.garlano.ituner.application.AppInitService.BROADCAST_INIT_FINISHED".equals(action)) {
                mInitTaskFinished = true;
                openMainActivity();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_cr);
        NotificationChannelsHelper.initializeNotificationChannels(this);
        // Forwards this activity's create and destroy events to the ad manager.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {
                AdManager.getInstance().onCreate(SplashActivity.this);
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                AdManager.getInstance().onDestroy();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        mShouldOpenMainActivity = false;
        // While unregistered, an init-finished broadcast is not seen here; onStart starts the
        // service again when the activity comes back.
        EventsHelper.unregisterReceiver(this, mEventReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        mShouldOpenMainActivity = true;
        // Registered before the check so any broadcast from this point on is caught.
        EventsHelper.registerReceiver(this, mEventReceiver,
                "com.garlano.ituner.application.AppInitService.BROADCAST_INIT_FINISHED");
        openMainActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The handler is created once and reused across restarts, but each onStart still posts a
        // new timer.
        if (mHandler == null) {
            mHandler = new Handler();
        }

        // The fetch is started and not awaited.
        FirebaseRemoteConfig.getInstance().fetchAndActivate();

        // Start background service
        Intent service = new Intent(this, AppInitService.class);
        startService(service);

        // Start waiting for timeout
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Timber.e("mHandlerFinished set to true");
                mHandlerFinished = true;
                openMainActivity();
            }
        }, 2000L);
    }

    /**
     * Launches only when resumed and both the timer and the init task are done; otherwise it logs
     * which condition blocked it and returns, to be called again by the next event.
     */
    public void openMainActivity() {
        boolean canShowMainActivity = true;

        if (!mShouldOpenMainActivity) {
            Timber.e("mShouldOpenMainActivity is false");
            canShowMainActivity = false;
        } else if (!mHandlerFinished || !mInitTaskFinished) {
            Timber.e("handler or task did not finish yet");
            canShowMainActivity = false;
        }

        if (canShowMainActivity) {
            startActivity(new Intent(this, MainActivity.class));
            // finish removes the splash from the back stack so pressing back does not return to
            // it.
            finish();
        }
    }
}
