/*
 * Shows the splash layout, records launches that came from the suggestions notification, creates
 * the default notification channel and asks once for notification permission on Android 13 and
 * later. While the activity is started, a task runs through the BannerAdsFactory in its own
 * coroutine scope, which onStop cancels. openMainIfReady goes ahead only when the activity is
 * resumed and that task has finished. It may first show an app-open ad; otherwise it starts
 * MainActivity with the same data and extras and finishes. A performance trace of the splash time
 * is stopped only on the path that opens MainActivity, and is dropped if an ad is shown or the
 * activity stops.
 */
package com.tordato.countryradios.screens.splash

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.garlano.coreprovider.ads.banners.factory.BannerAdsFactory
import com.garlano.coreprovider.consent.ConsentManager
import com.garlano.ituner.MainApplication
import com.garlano.ituner.ad.AdManager
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.fragments.ViewBindingUtils
import com.tordato.countryradios.screens.main.MainActivity
import com.tordato.countryradios.screens.player.PlayerLifecycleObserver
import com.tordato.radios.mx.R
import com.google.firebase.perf.metrics.Trace
import com.squareup.picasso.Picasso
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.atomic.AtomicReference

class SplashActivity : AppCompatActivity() {

    /**
     * Created in onCreate and cleared in onDestroy; onStart and onStop dereference it with !!, so
     * they depend on onCreate having completed.
     */
    private var adsFactory: BannerAdsFactory? = null
    /**
     * One of the two conditions openMainIfReady checks; onStart sets it when the factory is
     * already closed.
     */
    var taskFinished = false
    /**
     * True only between onResume and onPause, so MainActivity is never launched while the splash
     * is in the background.
     */
    private var shouldOpenMainActivity = false
    @JvmField
    var wasRestored = false
    /**
     * Once an ad has been shown, later calls skip the ad step and go straight to MainActivity.
     */
    private var adShown = false
    private val traceRef = AtomicReference<Trace?>(null)


    public override fun onCreate(savedInstanceState: Bundle?) {
        val layoutResId = R.layout.activity_splash_cr
        val decorView = window.decorView

        super.onCreate(savedInstanceState)

        // viewId follows the id being checked, so if either view is missing the error below names
        // the one that was not found.
        val view = layoutInflater.inflate(layoutResId, null, false)
        var viewId = R.id.splash_app_name
        val mAppName = ViewBindingUtils.findChildViewById(viewId, view) as TextView?
        if (mAppName != null) {
            viewId = R.id.splash_icon
            val mSplashIcon = ViewBindingUtils.findChildViewById(viewId, view) as ImageView?
            if (mSplashIcon != null) {
                val root = view as FrameLayout
                setContentView(root)
                val itemPosition: Int =
                    intent?.getIntExtra("com.tordato.recentcontent.EXTRA_ITEM_POSITION", 0) ?: 0
                // A non-zero position marks a tap on an item in the suggestions notification; 0,
                // the default, means the launch did not come from there.
                if (itemPosition != 0) {
                    Picasso.get().cancelTag("NOTIFICATION_SUGGESTIONS")
                    NotificationManagerCompat.from(this)
                        .cancel(null, 1110)
                    MainApplication.getInstance()!!.analyticsTracker!!.clickedSuggestionsNotificationPlayable(itemPosition)
                } else {
                    val clickedListen: Boolean =
                        intent?.getBooleanExtra("com.tordato.recentcontent.EXTRA_CLICK_LISTEN", false) ?: false
                    if (clickedListen) {
                        val tracker = MainApplication.getInstance()!!.analyticsTracker!!
                        Timber.d("clickedSuggestionsNotificationListen()")
                        org.jsoup.helper.b.t(null, "NOTIF_SUGGESTED_LISTEN", tracker.providers)
                    }
                }
                wasRestored = savedInstanceState != null
                adsFactory = BannerAdsFactory(
                    this,
                    MainApplication.getInstance(),
                    CountryRadiosApplication.instance.remoteConfig
                )
                // If the trace cannot be created or started it is ignored, and the splash goes on
                // without timing.
                try {
                    val trace = Trace.create("SPLASH_DURATION_NO_ADS")
                    trace!!.start()
                    traceRef.set(trace)
                } catch (t: Throwable) {
                }
                // The channel is created on every launch; creating an existing channel again with
                // the same values does nothing.
                val notifyChannel = NotificationChannel(
                    "DEFAULT_NOTIFICATION_CHANNEL",
                    "Notifications",
                    NotificationManager.IMPORTANCE_LOW
                )
                val notifyManager: NotificationManager =
                    this@SplashActivity.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notifyManager.createNotificationChannel(notifyChannel)
                val consent: ConsentManager = MainApplication.getInstance()!!.consentManager
                if (!consent.hasConsent()) lifecycle.addObserver(PlayerLifecycleObserver(this, 1))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val prefManager = PreferenceManager.getDefaultSharedPreferences(this)
                    if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        // The stored flag is read off the main thread, and permission is requested
                        // only if it was never asked before.
                        lifecycleScope.launchWhenCreated {
                            val alreadyAsked = withContext(Dispatchers.IO) {
                                prefManager.getBoolean("splash_asked_notifications_once", false)
                            }
                            if (!alreadyAsked) {
                                requestPermissions(
                                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                    1365
                                )
                                // The flag is written right after the request, whatever the user
                                // answers, so the prompt appears at most once.
                                launch(Dispatchers.IO) {
                                    prefManager.edit()
                                        .putBoolean("splash_asked_notifications_once", true)
                                        .apply()
                                }
                            }
                        }
                    }
                }
                return
            }
        }
        // Reached only when one of the two required views is missing from the layout.
        val name = view.getResources().getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }

    override fun onDestroy() {
        super.onDestroy()
        adsFactory = null
    }

    override fun onPause() {
        super.onPause()
        shouldOpenMainActivity = false
    }

    override fun onResume() {
        super.onResume()
        shouldOpenMainActivity = true
        openMainIfReady()
    }

    override fun onStart() {
        super.onStart()
        // A closed factory means the task needs no run, so the activity is marked finished right
        // away. Otherwise a fresh scope on the main thread is stored on the factory and the task
        // runs in it. onStop cancels that scope, so a task cut short by stopping is started again
        // on the next onStart.
        val presentable = adsFactory!!
        if (presentable.closed) {
            val callback = presentable.networks as SplashActivity
            callback.taskFinished = true
            callback.openMainIfReady()
        } else {
            val presenterScope =
                CoroutineScope(Dispatchers.Main.immediate + CoroutineName("SplashPresenter"))
            presentable.provider = presenterScope
            presenterScope.launch { presentable.runTask() }
        }
    }

    override fun onStop() {
        super.onStop()
        val presentable = adsFactory!!
        val presenterScope = presentable.provider as CoroutineScope?
        if (presenterScope != null) {
            presenterScope.cancel("cancelRequests() executed")
        }
        presentable.provider = null
        // Drops the trace without stopping it, so no duration is recorded for a splash that left
        // the screen.
        traceRef.set(null)
    }

    fun openMainIfReady() {
        if (!shouldOpenMainActivity) {
            Timber.d("mShouldOpenMainActivity is false")
            return
        }
        if (!taskFinished) {
            Timber.d("task did not finish yet")
            return
        }
        if (!adShown) {
            // Example: if showOnSplashAfterSession is 3, a value of 2 from l() skips the ad and 3
            // tries it. With no parameters, no ad is tried.
            val sessions = MainApplication.getInstance()!!.lottieNetworkClient!!.l()
            val parameters = AdManager.appOpenManager?.parameters
            val shouldOpenAd = parameters != null && sessions >= parameters.showOnSplashAfterSession
            if (shouldOpenAd) {
                // If the ad cannot be shown this returns false, and the code falls through to open
                // MainActivity.
                adShown = AdManager.showAppOpenAd(this, false)
                if (adShown) {
                    traceRef.set(null)
                    return
                }
            }
        }
        // The data and extras of the launching intent, such as a link or notification payload, are
        // passed on to MainActivity.
        val data = intent?.data
        val extras = intent?.extras
        val intent = Intent(this, MainActivity::class.java)
        if (data != null) {
            intent.data = data
        }
        if (extras != null) {
            intent.putExtras(extras)
        }
        try {
            // getAndSet makes sure the trace is stopped at most once, even if this path runs
            // again.
            val trace = traceRef.getAndSet(null)
            trace?.stop()
        } catch (t: Throwable) {
        }
        startActivity(intent)
        // Finishing means that pressing back in MainActivity does not return to the splash.
        finish()
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
