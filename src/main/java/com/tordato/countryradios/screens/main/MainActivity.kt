package com.tordato.countryradios.screens.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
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
import com.tordato.countryradios.common.CommonHolder
import com.tordato.countryradios.parsers.applinks.DeepLinkParser
import com.tordato.countryradios.parsers.model.PlayRadioRequest
import com.tordato.countryradios.parsers.model.ShowPodcastEpisodesRequest
import com.tordato.countryradios.screens.common.tooltips.parsing.HighlightHomeTab
import com.tordato.countryradios.databinding.ActivityMainCrBinding
import com.tordato.countryradios.screens.datacollection.DataCollectionListener
import com.tordato.countryradios.screens.datacollection.DataCollectionWarningDialog
import com.tordato.countryradios.screens.main.MainActivityViewModel.UserAction
import com.tordato.countryradios.screens.rater.RaterActivity
import com.tordato.countryradios.screens.rater.remote.AppRaterParams
import com.tordato.radios.mx.R
import kotlinx.coroutines.launch

/**
 * The main screen: the tab screens in the navigation host above the bottom navigation. At its
 * start it asks for consent where due (MainLaunchCoroutine; the consent platform's prompt where
 * GDPR applies), shows the session's remote tooltips (TooltipCoroutine) and runs the startup check each time
 * it is resumed (MainStartupCoroutine). A link that the splash hands on (the intent's data) is
 * opened once the playback service is connected; the rater shows where a later launch resumes.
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

    /** The links' loaders and the user's actions, which go on as MainViewModel's events. */
    val activityViewModel: MainActivityViewModel by viewModels()

    /**
     * The connection to the playback service; its controller (c) plays what the screens ask for,
     * and its connection is told to onMediaServiceConnected.
     */
    val adManager by lazy {
        com.google.firebase.crashlytics.internal.persistence.c(this, 1).apply { f_3 = com.airbnb.lottie.network.d(this@MainActivity, 0) }
    }

    /** The link to open once the playback service is connected; whether it adds a favourite. */
    private var pendingLink: Uri? = null
    private var linkAddsFavorite = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsLogger = MainApplication.instance?.analyticsTracker
        binding = ActivityMainCrBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController
        navController.setGraph(R.xml.cr_nav_graph_main)
        binding.bottomNav.setOnItemSelectedListener(androidx.media3.exoplayer.analytics.d(0, this, navController))
        mainViewModel.navigationEvents.observe(this) { MainNavigationHandler(this, 1)(it) }
        activityViewModel.userActions.observe(this) {
            when (it) {
                UserAction.ClickedSearchBar -> mainViewModel.navigationEvents.value = MainNavigationEvent.Search
                is UserAction.ClickedItem -> mainViewModel.navigationEvents.value = MainNavigationEvent.Play(it.item, it.statisticsOpenSource)
                is UserAction.DeeplinkSelectHomeTab -> mainViewModel.mainEvents.value = PendingTabSelection(it.tabKey)
                is UserAction.TooltipHighlightHomeTab -> mainViewModel.mainEvents.value = PendingTooltip(it.type, it.type.tabName, it.message)
            }
        }
        activityViewModel.deepLinkPlayRadio.observe(this) { (source, info) ->
            info.radio?.let { activityViewModel.userClickedItem(it, source) }
            if (linkAddsFavorite && !info.isFavorite) activityViewModel.addRadioToFavorites(info)
        }
        activityViewModel.podcastInfo.observe(this) { info ->
            info.podcast?.let { activityViewModel.userClickedItem(it, null) }
            if (linkAddsFavorite && !info.isFavorite) activityViewModel.addPodcastToFavorites(info)
        }
        if (savedInstanceState == null) pendingLink = intent.data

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

    /**
     * A re-created main screen, resumed: the consent is not asked again. The rater shows (APP_RATER)
     * once the user has had its sessions and zaps, until it was used to rate the app.
     */
    fun onLaunchResumed() {
        val config = CommonHolder.lazyValue.value as AppRaterParams
        val app = CountryRadiosApplication.instance
        if (config.enabled && !com.facebook.appevents.iap.s.h(app, R.string.pref_key_other_rater_dismissed, false)
            && app.lottieNetworkClient.l() >= config.minimumSessions
            && com.facebook.appevents.iap.s.n(app, R.string.pref_key_other_smartphone_zapping_counter, 0L) >= config.zappingCount) {
            startActivity(Intent(this, RaterActivity::class.java))
        }
    }

    /** A link into the app: its station played, its podcast's page opened (each maybe made a favourite), or its Home tab selected. */
    fun openLink(uri: Uri) {
        when (val request = DeepLinkParser.parse(uri)) {
            is PlayRadioRequest -> request.radioId?.let { linkAddsFavorite = request.addFavorite; activityViewModel.loadRadioInfo(it) }
            is ShowPodcastEpisodesRequest -> request.podcastId?.let { linkAddsFavorite = request.addFavorite; activityViewModel.loadPodcastInfo(it) }
            is HighlightHomeTab -> activityViewModel.deeplinkSelectHomeTab(request.tabKey)
        }
    }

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

        /** The playback service connected (lottie.network.d's default kind): the link handed on by the splash is opened now, so that its station can play. */
        @JvmStatic
        fun onMediaServiceConnected(activity: MainActivity) {
            activity.pendingLink?.let {
                activity.pendingLink = null
                activity.openLink(it)
            }
        }
    }
}
