/*
 * A Function0 whose invoke switches on the index fixed at construction and casts the one stored
 * receiver to the type that branch expects, so a single class can serve as many unrelated
 * zero-argument callbacks. Most branches forward one call, build an object from lazily held
 * dependencies, or clear a reference when a view or adapter is torn down. Branch 1 is the large
 * one: it builds a navigation controller for a NavHostFragment, binds its lifecycle owner, view
 * model store and two navigators, restores saved back stack state, registers providers to save
 * that state again, and sets the graph. If the receiver does not match its index, the cast throws
 * ClassCastException when invoke runs.
 */
package androidx.lifecycle

import android.app.Application
import android.content.Context
import android.os.BaseBundle
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.PreferenceUtils
import com.garlano.android.fragment.MultiTypeHolder
import com.garlano.coreprovider.ads.notgdpr.NotGdprConsentActivity
import com.garlano.coreprovider.billing.PurchaseChecker
import com.garlano.coreprovider.consent.ConsentManager3
import com.garlano.coreprovider.preferences.ConsentPreferences
import com.garlano.ituner.MainApplication
import com.garlano.ituner.media.player.PlaybackController
import com.garlano.ituner.media.service2.MediaService2
import com.garlano.ituner.repositories.FavoritesRepository
import com.garlano.ituner.repositories.FavoritesRepository2
import com.garlano.ituner.usecases.location.LocationUseCase
import com.garlano.ituner.usecases.usercontent.FavoriteToggler
import com.tordato.countryradios.screens.buypremium.BuyPremiumDialog
import com.tordato.countryradios.screens.buypremium.BuyPremiumFactory
import com.tordato.countryradios.screens.favoritesrecents.FavoritesFragment
import com.tordato.countryradios.screens.favoritesrecents.FavoritesViewModel
import com.tordato.countryradios.screens.favoritesrecents.RecentsFragment
import com.tordato.countryradios.screens.favoritesrecents.RecommendedFragment
import com.tordato.countryradios.screens.home.HomeFragment
import com.tordato.countryradios.screens.home.favorites.FavoritesFragment2
import com.tordato.countryradios.screens.home.recents.RecentsFragment2
import com.tordato.countryradios.screens.reorderfavorites.ReorderFavoritesFragment
import com.tordato.radios.mx.R
import com.criteo.publisher.CriteoInterstitialActivity
import com.renlarix.sdk.RenlaRixBannerAd
import com.renlarix.sdk.RenlaRixInterstitialAd
import com.renlarix.sdk.RenlaRixOmniAd
import com.renlarix.sdk.RenlaRixRewardedAd

// Runs one of several captured lambdas, chosen by index, against the captured receiver.
class DispatchingFunction0(@JvmField val receiver: Any, @JvmField val index: Int) : Function0<Any?> {
    /**
     * Nothing is cached between calls, so every invocation runs its branch again; for example,
     * branch 1 builds a new controller each time.
     */
    override fun invoke(): Any? {
        when (index) {
            0 -> return b0.e(receiver as r0)
            1 -> {
                val navHostFragment: NavHostFragment = receiver as NavHostFragment
                // A detached fragment has no context, so this throws before any controller is
                // built.
                val context: Context =
                    navHostFragment.context ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController: androidx.navigation.B = androidx.navigation.B(context)
                val navHostLifecycleObserver: androidx.navigation.internal.h = navController.b_4
                // The lifecycle owner is rebound only when it differs, and the observer is first
                // removed from the previous owner's lifecycle so that it is never registered on
                // two lifecycles at once.
                if (navHostFragment != navHostLifecycleObserver.n_3) {
                    val owner: A? = navHostLifecycleObserver.n_3
                    val observer = navHostLifecycleObserver.r
                    val lifecycle: r? = if (owner == null) null else owner.lifecycle
                    if (lifecycle != null) {
                        lifecycle.b(observer)
                    }
                    navHostLifecycleObserver.n_3 = navHostFragment
                    navHostFragment.lifecycle.a(observer)
                }
                val viewModelStore: q0 = navHostFragment.viewModelStore
                // The view model store can change only while the collection f is still empty; the
                // message links a non-empty f to a graph that has already been set, so this has to
                // happen before the graph is set further down.
                if (navHostLifecycleObserver.o_2 != com.facebook.appevents.ml.e.p(viewModelStore)) {
                    if (!navHostLifecycleObserver.f.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    navHostLifecycleObserver.o_2 = com.facebook.appevents.ml.e.p(viewModelStore)
                }
                val context_: Context = navHostFragment.requireContext()
                val childFragmentManager = navHostFragment.childFragmentManager
                val navigatorProvider: androidx.navigation.O = navHostLifecycleObserver.s
                // The first navigator registered with the provider is built from the fragment's
                // context and its child fragment manager.
                navigatorProvider.a(androidx.navigation.fragment.d(context_, childFragmentManager))
                val context2: Context = navHostFragment.requireContext()
                val childFragmentManager2 = navHostFragment.childFragmentManager
                val id_: Int = navHostFragment.id
                var id2: Int = id_
                // An id of 0 or -1 means the fragment has no usable view id, so the fixed
                // container id is used instead; a fragment whose id is 0 therefore gets
                // nav_host_fragment_container.
                if (id_ == 0 || id_ == -1) {
                    id2 = R.id.nav_host_fragment_container
                }
                navigatorProvider.a(androidx.navigation.fragment.i(context2, childFragmentManager2, id2))
                // This bundle is null on a first creation, and in that case the whole restore
                // block is skipped.
                val androidSupportNavControllerState: Bundle? = navHostFragment.savedStateRegistry.a("android-support-nav:fragment:navControllerState")
                if (androidSupportNavControllerState != null) {
                    // Setting the class loader first lets parcelables inside the bundle be read
                    // with the app's own classes.
                    androidSupportNavControllerState.classLoader = context.classLoader
                    // A key that is present but maps to a null bundle triggers the helper call and
                    // then a NullPointerException; a missing key just gives null.
                    val savedState: Bundle? = if (androidSupportNavControllerState.containsKey("android-support-nav:controller:navigatorState")) {
                        androidSupportNavControllerState.getBundle("android-support-nav:controller:navigatorState") ?: run {
                            org.jsoup.helper.b.s("android-support-nav:controller:navigatorState")
                            throw NullPointerException()
                        }
                    } else {
                        null
                    }
                    navHostLifecycleObserver.d = savedState
                    navHostLifecycleObserver.e_3 = if (androidSupportNavControllerState.containsKey("android-support-nav:controller:backStack")) {
                        (org.greenrobot.eventbus.h.l(androidSupportNavControllerState, "android-support-nav:controller:backStack") as List<Bundle>).toTypedArray()
                    } else {
                        null
                    }
                    val backStackMap = navHostLifecycleObserver.m_3
                    // The map is cleared before restoring, so entries left from earlier do not mix
                    // with the saved ones.
                    backStackMap.clear()
                    // Both arrays must be present, and they are paired by position, with an empty
                    // string stored as null; for example, dest ids [5, 7] and ids ["a", ""] put 5
                    // to "a" and 7 to null into l.
                    if (androidSupportNavControllerState.containsKey("android-support-nav:controller:backStackDestIds") && androidSupportNavControllerState.containsKey("android-support-nav:controller:backStackIds")) {
                        val backStackDestIds: IntArray = androidSupportNavControllerState.getIntArray("android-support-nav:controller:backStackDestIds") ?: run {
                            org.jsoup.helper.b.s("android-support-nav:controller:backStackDestIds")
                            throw NullPointerException()
                        }
                        val backStackIds: List<String?> = androidSupportNavControllerState.getStringArrayList("android-support-nav:controller:backStackIds") ?: run {
                            org.jsoup.helper.b.s("android-support-nav:controller:backStackIds")
                            throw NullPointerException()
                        }
                        var i = 0
                        for (destId in backStackDestIds) {
                            val next = i + 1
                            navHostLifecycleObserver.l.put(destId, if (backStackIds[i] != "") backStackIds[i] else null)
                            i = next
                        }
                    }
                    // For each listed state id, the bundle list stored under that id's own
                    // suffixed key becomes a deque of k entries kept in saved order; an id with no
                    // such key is skipped.
                    if (androidSupportNavControllerState.containsKey("android-support-nav:controller:backStackStates")) {
                        val backStackStates: List<String> = androidSupportNavControllerState.getStringArrayList("android-support-nav:controller:backStackStates") ?: run {
                            org.jsoup.helper.b.s("android-support-nav:controller:backStackStates")
                            throw NullPointerException()
                        }
                        for (stateId in backStackStates) {
                            if (androidSupportNavControllerState.containsKey("android-support-nav:controller:backStackStates:$stateId")) {
                                val stateBundles = org.greenrobot.eventbus.h.l(androidSupportNavControllerState, "android-support-nav:controller:backStackStates:$stateId")
                                val arrayDeque = ArrayDeque<androidx.navigation.k>(stateBundles.size)
                                for (bundle in stateBundles as List<Bundle>) {
                                    arrayDeque.addLast(androidx.navigation.k(bundle))
                                }
                                backStackMap[stateId] = arrayDeque
                            }
                        }
                    }
                    // Reading the key with default false and then with default true tells an
                    // absent key from a stored false: absent gives false and then true, so null;
                    // stored false gives false twice, so false; stored true gives true. Both null
                    // and false end up setting e to false.
                    val deepLinkHandled: Boolean = androidSupportNavControllerState.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    val storedDeepLinkHandled: Boolean? =
                        if (!deepLinkHandled && androidSupportNavControllerState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            null
                        } else {
                            deepLinkHandled
                        }
                    navController.e = storedDeepLinkHandled ?: false
                }
                // A provider is registered under the same key, so the controller's state is
                // written back the next time the fragment saves.
                navHostFragment.savedStateRegistry.c("android-support-nav:fragment:navControllerState", androidx.activity.f(navController, 2))
                // A graph id saved earlier replaces field c before the provider for it is
                // registered, so after recreation the saved id wins.
                val graphIdState: BaseBundle? = navHostFragment.savedStateRegistry.a("android-support-nav:fragment:graphId")
                if (graphIdState != null) {
                    navHostFragment.c = graphIdState.getInt("android-support-nav:fragment:graphId")
                }
                navHostFragment.savedStateRegistry.c("android-support-nav:fragment:graphId", androidx.activity.f(navHostFragment, 3))
                val graphId: Int = navHostFragment.c
                val graphProvider = navController.h_3
                // A non-zero id from field c sets the graph with no start arguments. Otherwise the
                // id and start arguments come from the fragment arguments, and if that id is also
                // 0 no graph is set at all. Reading graphProvider.value inflates the graph on
                // first use.
                if (graphId != 0) {
                    navHostLifecycleObserver.q((graphProvider.value as androidx.navigation.C).b(graphId), null)
                } else {
                    val arguments: Bundle? = navHostFragment.arguments
                    var graphId_: Int = 0
                    if (arguments != null) {
                        graphId_ = arguments.getInt("android-support-nav:fragment:graphId")
                    }
                    val startDestinationArgs: Bundle? = if (arguments != null) arguments.getBundle("android-support-nav:fragment:startDestinationArgs") else null
                    if (graphId_ != 0) {
                        navHostLifecycleObserver.q((graphProvider.value as androidx.navigation.C).b(graphId_), startDestinationArgs)
                    }
                }
                return navController
            }
            // The string receiver is passed as the first argument, with both other arguments null.
            2 -> return androidx.navigation.v(receiver as String, null, null)
            3 -> {
                val owner: A = receiver as androidx.savedstate.f
                // An observer built from the owner and 0 is added to the owner's own lifecycle,
                // and the branch returns Unit.
                owner.lifecycle.a(androidx.savedstate.a_2(owner, 0))
                return Unit
            }
            4 -> return WorkContinuationImpl.a(receiver as WorkContinuationImpl)
            // Returns the stored time of the last cancel-all, read from the preference utility.
            5 -> return (receiver as PreferenceUtils).getLastCancelAllTimeMillis()
            6 -> return WorkManagerImpl.a(receiver as WorkManagerImpl)
            7 -> {
                (receiver as MultiTypeHolder<*>).target = null
                return Unit
            }
            8 -> {
                val activity = receiver as NotGdprConsentActivity
                // The string resource is looked up by name at runtime in the app's package; if no
                // such resource exists, getIdentifier returns 0 and getString throws
                // Resources.NotFoundException.
                return activity.getString(activity.resources.getIdentifier("app_header_name", "string", activity.packageName))
            }
            9 -> {
                (receiver as PurchaseChecker).listener!!.u(true)
                return Unit
            }
            // Each call builds a new ConsentPreferences from the consent manager's application.
            10 -> return ConsentPreferences((receiver as ConsentManager3).application)
            11 -> return (receiver as com.airbnb.lottie.network.d).l()
            12 -> {
                val service = receiver as MediaService2
                // Reading the two lazies creates their values on first access; the location use
                // case is wrapped, together with 13, before it is handed to the combined
                // repository.
                val locationUseCase = service.locationUseCaseLazy.value as LocationUseCase
                val locationSource = com.airbnb.lottie.network.c(locationUseCase, 13)
                val favoritesRepository = service.favoritesRepositoryLazy.value as FavoritesRepository
                return FavoritesRepository2(locationSource, favoritesRepository)
            }
            13 -> {
                (receiver as PlaybackController).subscribeEvents(null)
                return Unit
            }
            // The cast fails unless b_4 holds an Application; the branch returns that
            // application's package name.
            14 -> return ((receiver as com.android.billingclient.api.w).b_4 as Application).packageName
            15 -> {
                // Calls e on the object that com.google.firebase.b.e returns for the toolbar.
                com.google.firebase.b.e(receiver as Toolbar).e()
                return Unit
            }
            16 -> {
                val purchaseChecker = (receiver as BuyPremiumDialog).purchaseCheckerLazy.value as PurchaseChecker
                // The purchase checker comes from the dialog's lazy and is passed to the factory
                // together with 0.
                return BuyPremiumFactory(purchaseChecker, 0)
            }
            // requireParentFragment throws IllegalStateException when this fragment is not a child
            // of another fragment; branches 19 and 20 behave the same way.
            17 -> return (receiver as FavoritesFragment).requireParentFragment()
            18 -> {
                val favoritesRepository = (receiver as FavoritesViewModel).favoritesRepositoryLazy.value as FavoritesRepository
                // The !! throws NullPointerException if the application instance has not been set
                // yet.
                val analyticsLogger = MainApplication.instance!!.analyticsLogger
                return FavoriteToggler(favoritesRepository, analyticsLogger)
            }
            19 -> return (receiver as RecentsFragment).requireParentFragment()
            20 -> return (receiver as RecommendedFragment).requireParentFragment()
            21 -> {
                (receiver as HomeFragment).tabAdapter = null
                return Unit
            }
            22 -> {
                val fragment = receiver as FavoritesFragment2
                // The listener is detached before release and the field is cleared last; when
                // adapter is null, the safe calls skip both steps and the field is still set to
                // null. Branch 23 does the same for recents.
                val adapter = fragment.adapter
                adapter?.listener = null
                adapter?.release()
                fragment.adapter = null
                return Unit
            }
            23 -> {
                val fragment = receiver as RecentsFragment2
                val adapter = fragment.adapter
                adapter?.listener = null
                adapter?.release()
                fragment.adapter = null
                return Unit
            }
            24 -> {
                (receiver as ReorderFavoritesFragment).adapter = null
                return Unit
            }
            25 -> {
                (receiver as CriteoInterstitialActivity).a(false)
                return null
            }
            // Branches 26 to 28 forward to a static method on the ad class that matches the
            // receiver.
            26 -> return RenlaRixBannerAd.c(receiver as RenlaRixBannerAd)
            27 -> return RenlaRixInterstitialAd.d(receiver as RenlaRixInterstitialAd)
            // The else branch handles index 29 and also every index not listed above, so any such
            // index casts the receiver to the rewarded ad type.
            28 -> return RenlaRixOmniAd.f(receiver as RenlaRixOmniAd)
            else -> return RenlaRixRewardedAd.c(receiver as RenlaRixRewardedAd)
        }
    }
}
