package com.tordato.countryradios.screens.home

import android.app.Application
import android.os.Looper
import com.facebook.appevents.iap.s
import com.garlano.ituner.MainApplication
import com.garlano.ituner.repositories.hometabs.HomeTabInfo
import com.garlano.ituner.repositories.hometabs.HomeTabsRepository
import com.garlano.ituner.repositories.hometabs.HomeTabsResult
import com.garlano.ituner.repositories.hometabs.PodcastData
import com.garlano.ituner.repositories.hometabs.RadioData
import com.garlano.mytuner.dataprovider.api.MyTunerApi
import com.garlano.mytuner.dataprovider.db.greendao.RadioEntity
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.garlano.mytuner.dataprovider.db.objects.Radio
import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.screens.home.tabitem.HomeTabItemViewModel
import com.tordato.countryradios.screens.home.tabitem.HomeTabViewModelFactory
import com.tordato.countryradios.screens.home.tabitem.load
import kotlinx.coroutines.runBlocking
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import com.tordato.radios.mx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeTabsTest {
    private lateinit var app: MainApplication
    @get:Rule
    val standIn = StandInServer()

    @Before
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        app = object : MainApplication() {
            init {
                attachBaseContext(context)
            }
        }
        MainApplication.instance = app
        org.slf4j.helpers.h.c_3 = "countryradios"
        s.F(app, R.string.pref_key_default_country, "mx")
        s.F(app, R.string.pref_key_other_device_token, "device-1")
        MyTunerApi.init(app)
    }

    /** Loads the tabs the way the home screen's view model does, and waits for the result. */
    private fun loadTabs(forceRefresh: Boolean, repository: HomeTabsRepository): HomeTabsContent {
        val viewModel = HomeTabsViewModel(forceRefresh, repository)
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.tabs.value !is ResultSuccess && viewModel.tabs.value !is ErrorState && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return (viewModel.tabs.value as ResultSuccess).data as HomeTabsContent
    }

    @Test
    fun homeShowsTheServersTabsForTheCountryAndKeepsThem() {
        val repository = HomeTabsRepository(app)
        val content = loadTabs(true, repository)

        assertEquals("mx", content.countryCode)
        // The home screen leaves out the favourites and recents tabs.
        assertEquals(listOf("REGIONAL_APP_COUNTRY_TOP", "PODCASTS", "NEAR_ME"), content.tabs.map { it.type })
        assertEquals("Top México", content.tabs[0].name)
        assertTrue(content.tabs[0].items.isNotEmpty() && content.tabs[0].items.all { it is RadioData })
        assertTrue(content.tabs[1].items.isNotEmpty() && content.tabs[1].items.all { it is PodcastData })
        assertEquals(HomeTabsResult.Source.REMOTE, repository.cachedValue!!.source)
        assertEquals(content.tabs[0], repository.findTabByType("REGIONAL_APP_COUNTRY_TOP"))
        assertTrue(s.r(app, R.string.pref_key_home_config, "")!!.contains("Top México"))
    }

    @Test
    fun aTabListsItsStationsFromTheDatabaseAndItsPodcastsFromTheTab() {
        app.homeTabsRepository = HomeTabsRepository(app)
        loadTabs(true, app.homeTabsRepository)
        // 1002 is not in the database (yet): it is left out of the list.
        for (id in listOf(1001L, 1003L)) {
            app.database.gdaoRadioDao.insertOrReplace(RadioEntity(id, "Station $id", id.toInt(), 1L, "", false, false, false, "", "", "active"))
        }
        val factory = HomeTabViewModelFactory("REGIONAL_APP_COUNTRY_TOP")

        val stations = runBlocking { factory.create(HomeTabItemViewModel::class.java).load() }
        assertEquals(listOf("Station 1001", "Station 1003"), stations.map { (it as Radio).title })
        val podcasts = runBlocking { HomeTabViewModelFactory("PODCASTS").create(HomeTabItemViewModel::class.java).load() }
        assertTrue(podcasts.isNotEmpty() && podcasts.all { it is Podcast && it.title.isNotEmpty() })
        assertEquals(emptyList<Any>(), runBlocking { HomeTabViewModelFactory("NO_SUCH_TAB").create(HomeTabItemViewModel::class.java).load() })
    }

    @Test
    fun whenTheServerFailsTheCachedTabsThenTheBuiltInOnesAreShown() {
        val summary = { tabs: List<HomeTabInfo> -> tabs.map { "${it.name} ${it.type} ${it.items.size}" } }
        val fromServer = loadTabs(false, HomeTabsRepository(app)).tabs
        standIn.server.stop()

        val repository = HomeTabsRepository(app)
        assertEquals(summary(fromServer), summary(loadTabs(false, repository).tabs))
        assertEquals(HomeTabsResult.Source.FALLBACK_CACHED, repository.cachedValue!!.source)

        s.F(app, R.string.pref_key_home_config, "not json")
        val defaults = HomeTabsRepository(app)
        assertEquals(listOf("RECENTS", "FAVORITES", "REGIONAL_APP_COUNTRY_TOP", "NEAR_ME"), loadTabs(false, defaults).tabs.map { it.type })
        assertEquals(HomeTabsResult.Source.FALLBACK_STATIC, defaults.cachedValue!!.source)
    }
}
