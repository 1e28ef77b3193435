package com.tordato.countryradios.screens.main

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.garlano.gamesapi.GamesApi
import com.garlano.ituner.MainApplication
import com.garlano.ituner.analytics2.AnalyticsLogger
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.databinding.ActivityMainCrBinding
import com.tordato.countryradios.screens.datacollection.DataCollectionListener
import com.tordato.countryradios.screens.datacollection.DataCollectionWarningDialog
import com.tordato.radios.mx.R
import kotlinx.coroutines.launch

/**
 * The main screen: the tab screens in the navigation host above the bottom navigation. At its
 * start it asks for consent where due (MainLaunchCoroutine; the consent platform's prompt where
 * GDPR applies), shows the session's remote tooltips (TooltipCoroutine) and runs the startup check each time
 * it is resumed (MainStartupCoroutine).
 */
class MainActivity : AppCompatActivity(), DataCollectionListener, MainActivityCallback {

    lateinit var binding: ActivityMainCrBinding

    /** The application's analytics, which the bottom navigation reports its tab clicks to. */
    @JvmField
    var analyticsLogger: AnalyticsLogger? = null

    /** The games service, read by the bottom navigation's listener on each tab click. */
    @JvmField
    val gamesApi: Lazy<GamesApi> = lazy { GamesApi }

    @Suppress("UNCHECKED_CAST")
    val mainViewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        ViewModelAccessor(this, 1) as () -> ViewModelStore,
        ViewModelAccessor(this, 0) as () -> ViewModelProvider.Factory,
        ViewModelAccessor(this, 2) as () -> CreationExtras
    )

    fun mainViewModel(): MainViewModel = mainViewModel

    /** The connection to the playback service; its controller (c) plays what the screens ask for. */
    val adManager by lazy { com.google.firebase.crashlytics.internal.persistence.c(this, 1) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsLogger = MainApplication.instance?.analyticsTracker
        binding = ActivityMainCrBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController
        navController.setGraph(R.xml.cr_nav_graph_main)
        binding.bottomNav.setOnItemSelectedListener(androidx.media3.exoplayer.analytics.d(0, this, navController))
        mainViewModel.navigationEvents.observe(this) { MainNavigationHandler(this, 1)(it) }

        val app = CountryRadiosApplication.instance
        val consentManager = app.consentManager
        lifecycleScope.launch {
            MainLaunchCoroutine(savedInstanceState == null, this@MainActivity, consentManager.isPrivacyConsentRequired(),
                consentManager, System.currentTimeMillis(), app.remoteConfig.getCmpPopupConfig()).run()
        }
        if (savedInstanceState == null) lifecycleScope.launch { TooltipCoroutine(this@MainActivity).run() }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.RESUMED) { MainStartupCoroutine(this@MainActivity).run() } }
    }

    /** The data-collection warning; once it is closed, the user's answer is handed on. */
    fun showAdsConsent() = DataCollectionWarningDialog().show(supportFragmentManager, "data_collection_warning")

    /** A re-created main screen, resumed: the consent is not asked again. */
    fun onLaunchResumed() = Unit

    private var startupError: AlertDialog? = null

    /** The startup check failed: its error, with its code, over the main screen (one at a time). */
    fun showStartupError(code: Int) {
        if (startupError?.isShowing == true) return
        startupError = AlertDialog.Builder(this).setMessage(getString(R.string.TRANS_STARTUP_ERROR, code))
            .setPositiveButton(R.string.TRANS_GENERAL_OK, null).show()
    }

    /** A screen's play request: played through the playback service's controller. */
    override fun play(playable: Playable, source: String?) =
        MainNavigationHandler(this, 1)(MainNavigationEvent.Play(playable, source))

    fun openSearch() = MainNavigationHandler(this, 1)(MainNavigationEvent.Search)

    fun openSettings() = MainNavigationHandler(this, 0)(Unit)

    fun showTopsMenuDialog(show: Boolean) = TopsMenuDialogCoroutine(show, this).run()

    override fun onStart() {
        super.onStart()
        adManager.h()
    }

    override fun onStop() {
        super.onStop()
        adManager.k()
    }

    /**
     * After the data-collection warning (run on an IO thread) or the consent platform's answer: the
     * personalised-ads choice, and the answer's time, from which the prompt's interval counts
     * (CmpPopupDueCheck).
     */
    fun showConsentDialog() {
        AdsConsentCoroutine(this).run()
        PreferenceManager.getDefaultSharedPreferences(application).edit()
            .putLong("CMP_CONSENT_LAST_ANSWER_TIMESTAMP", System.currentTimeMillis()).apply()
    }

    /** A link in the data-collection warning: the app's privacy policy opens in the browser. */
    fun openDeepLink(url: String) {
        if (url == "app://PRIVACY_POLICY") com.google.common.util.concurrent.f.r(this)
    }

    companion object {
        // Read by the bottom-navigation listener and the service providers before they use the
        // screen; they only make sure that this class is initialised.
        const val initMarker = 0
        const val stability = 0

        /** The playback service connected (lottie.network.d's default kind): the screens reach its controller through adManager, so nothing more is done here. */
        @JvmStatic
        fun onMediaServiceConnected(activity: MainActivity) = Unit
    }
}
