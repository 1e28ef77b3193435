package com.garlano.coreprovider.ads.banners.factory

import android.text.TextUtils
import android.view.KeyEvent
import androidx.recyclerview.widget.P
import androidx.viewpager2.widget.ViewPager2
import com.garlano.coreprovider.ads.banners.BannerAd
import com.garlano.coreprovider.ads.domain.BannerAdsConfiguration
import com.tordato.countryradios.fragments.AdapterItemBinder
import com.tordato.countryradios.screens.home.HomeFragment
import com.tordato.countryradios.screens.splash.SplashTimer
import com.google.android.material.tabs.TabLayout
import io.grpc.Z
import io.grpc.internal.S1
import io.grpc.internal.V
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlin.math.min

// The fields are shared by three roles: banner creation, tab population and one-shot payload framing.
class BannerAdsFactory : V {
    /**
     * Each field is cast back to whatever its constructor stored, so calling a method that belongs
     * to another role fails with a ClassCastException.
     */
    var networks: Any? = null
    val priority: Any?
    var displayManager: Any? = null
    var closeButtonEnableProvider: Any? = null
    var closed: Boolean = false

    /**
     * Splash role (the tab constructor, called with the splash activity, the application and the
     * remote config): the same fields under the names that the splash pieces read.
     */
    val source: Any? get() = priority
    val payload: Any? get() = displayManager
    var provider: Any?
        get() = closeButtonEnableProvider
        set(value) { closeButtonEnableProvider = value }

    /** The splash's start-up work, in the scope that the splash keeps in provider. */
    suspend fun runTask() = SplashTimer(this).run(provider as CoroutineScope)

    /**
     * Tab role: updateTabs reads the tab layout back from networks, the pager from priority and
     * the binder from displayManager.
     */
    constructor(tabLayout: KeyEvent.Callback?, viewPager: Any?, binder: Any?) {
        networks = tabLayout
        priority = viewPager
        displayManager = binder
    }

    /**
     * Banner role: createBannerAd looks configurations up in networks by nickname.
     */
    constructor(
        networks: List<BannerAdsConfiguration>,
        priority: List<String>,
        closeButtonEnableProvider: () -> Boolean,
        closed: Boolean,
    ) {
        this.networks = networks
        this.priority = priority
        displayManager = priority
        priority.forEach { nickname ->
            // The lookup result is not used
            networks.any { it.nickname == nickname }
        }
        this.closeButtonEnableProvider = closeButtonEnableProvider
        this.closed = closed
    }

    /**
     * Framing role: closeButtonEnableProvider keeps the stream, networks the headers and priority
     * the tracers until close.
     */
    constructor(stream: io.grpc.internal.b, headers: Z, tracers: S1) {
        closeButtonEnableProvider = stream
        com.google.common.base.b.h(headers, "headers")
        networks = headers
        priority = tracers
    }

    companion object {
        @JvmStatic
        fun getSplashTimeoutMillis(): Long {
            // The remote value is read as whole seconds, e.g. 3 becomes 3000 ms.
            val value = com.google.firebase.remoteconfig.b.e().h_3.d("MAX_TIME_SPLASH")
            val source = value.b
            // Any source other than 1 or 2 falls back to a fixed 5000 ms.
            if (source != 1 && source != 2) {
                return 5000L
            }
            return value.c() * 1000L
        }
    }

    override fun a(value: io.grpc.j): V {
        return this
    }

    override fun b(value: Int) {}

    override fun c(message: io.grpc.protobuf.lite.a_2) {
        // A null displayManager means no payload has been stored yet; the message states that only
        // one write is allowed per instance.
        com.google.common.base.b.l(
            "writePayload should not be called multiple times",
            (displayManager as ByteArray?) == null,
        )
        try {
            displayManager = com.google.common.io.f.b(message)
        } catch (e: IOException) {
            // Wrapped unchecked so the override keeps its signature.
            throw RuntimeException(e)
        }
        val tracers = priority as S1
        // Every tracer gets index 0 and the same payload size, e.g. 120 bytes gives j(0, 120,
        // 120), k(120) and l(120).
        for (tracer in tracers.a) {
            tracer.i(0)
        }
        val payload = displayManager as ByteArray
        val payloadSize = payload.size.toLong()
        for (tracer in tracers.a) {
            tracer.j(0, payloadSize, payloadSize)
        }
        for (tracer in tracers.a) {
            tracer.k((displayManager as ByteArray).size.toLong())
        }
        for (tracer in tracers.a) {
            tracer.l((displayManager as ByteArray).size.toLong())
        }
    }

    override fun close() {
        // Set before the check, so isClosed reports true even when the check below throws.
        closed = true
        com.google.common.base.b.l(
            "Lack of request message. GET request is only supported for unary requests",
            (displayManager as ByteArray?) != null,
        )
        (closeButtonEnableProvider as io.grpc.okhttp.j).o.f(networks as Z?, displayManager as ByteArray?)
        // Headers and payload are dropped once they have been handed to the stream.
        displayManager = null
        networks = null
    }

    fun createBannerAd(nickname: String): BannerAd {
        @Suppress("UNCHECKED_CAST")
        val configuration = requireNotNull((networks as List<BannerAdsConfiguration>).find { it.nickname == nickname }) {
            "Unknown network '${nickname}'"
        }

        val adSdk = configuration.adSdk
        return when (androidx.constraintlayout.core.g.e(adSdk)) {
            // The provider is invoked once here, so the banner keeps the value it had at creation
            // time.
            0 -> BannerAd(
                configuration,
                (closeButtonEnableProvider as Function0<*>).invoke() as Boolean,
                closed,
            )
            1 -> throw IllegalArgumentException(
                "Network '${configuration.nickname}' with type=${com.airbnb.lottie.model.layer.e.t(adSdk)} isn't supported by this factory"
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun updateTabs() {
        val tabLayout = networks as TabLayout
        // Tabs are rebuilt from scratch on every call.
        tabLayout.removeAllTabs()
        val adapter = closeButtonEnableProvider as P?
        if (adapter != null) {
            val tabCount = adapter.itemCount
            for (i in 0 until tabCount) {
                val tab: TabLayout.Tab = tabLayout.newTab()
                // set the label on the TabLayout
                val adapterItem = ((displayManager as AdapterItemBinder).homeFragment as HomeFragment).let { fragment ->
                    fragment.tabAdapter?.tabInfos?.get(i)?.name.orEmpty()
                }
                // Only a non-empty label is copied to the content description.
                if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(adapterItem)) {
                    tab.view.contentDescription = adapterItem
                }
                tab.text = adapterItem
                // Tabs are added unselected so that selection happens once, after the loop.
                tabLayout.addTab(tab, false)
            }
            // With no tabs there is nothing to select, and lastTabPosition would be -1.
            if (tabCount > 0) {
                val lastTabPosition = tabLayout.tabCount - 1
                val selectedTab = (priority as ViewPager2).currentItem
                // make selected tab current one
                val newTabPosition = min(selectedTab, lastTabPosition)
                // Skips selecting the tab that is already selected.
                if (newTabPosition != tabLayout.selectedTabPosition) {
                    tabLayout.selectTab(tabLayout.getTabAt(newTabPosition), true)
                }
            }
        }
    }

    override fun flush() {}

    override fun isClosed(): Boolean {
        return closed
    }
}
