/*
 * Routes one argument to one of many small handlers, chosen by an integer kind fixed at
 * construction, and casts the stored target to whatever that kind needs. Most kinds take a state
 * object emitted for a screen and set view visibilities, texts and adapter contents on the target
 * fragment, dialog or activity. Other kinds compare a pair's key, tie a callback to a lifecycle's
 * destroy event, navigate, render a collection element or run a stored function. The handler holds
 * no state of its own beyond target and kind, so one instance can be invoked any number of times.
 */
package androidx.lifecycle

import android.os.Handler
import android.os.Looper

import com.garlano.coreprovider.ads.AdCallbackRunnable
import com.garlano.coreprovider.billing.model.PriceDetails
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.LoadingState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import com.tordato.countryradios.base.viewmodel.UiState
import com.tordato.countryradios.common.miniplayer.MiniPlayerFragment
import com.tordato.countryradios.screens.buypremium.BuyPremiumDialog
import com.tordato.countryradios.screens.common.SelectionState
import com.tordato.countryradios.screens.datacollection.DataCollectionWarningDialog
import com.tordato.countryradios.screens.home.nearme.NearMeCleanupAction
import com.tordato.countryradios.screens.home.nearme.NearMeErrorState
import com.tordato.countryradios.screens.home.nearme.NearMeFragment
import com.tordato.countryradios.screens.home.nearme.NearMeLoadingState
import com.tordato.countryradios.screens.home.nearme.NearMeLocationDisabledState
import com.tordato.countryradios.screens.home.nearme.NearMeLocationUnavailableState
import com.tordato.countryradios.screens.home.nearme.NearMeState
import com.tordato.countryradios.screens.home.nearme.NearMeSuccessState
import com.tordato.countryradios.screens.main.MainActivity
import com.tordato.countryradios.screens.player.SlidingPlayerActivity
import com.tordato.countryradios.screens.podcasts.PodcastDetailFragment
import com.tordato.countryradios.screens.podcasts.PodcastDetails
import com.tordato.countryradios.screens.podcasts.PodcastLoadError
import com.tordato.countryradios.screens.podcasts.PodcastLoadSuccess
import com.tordato.countryradios.screens.podcasts.PodcastsFragment
import com.tordato.countryradios.screens.podcasts.PodcastsLoadingState
import com.tordato.countryradios.screens.regions.RegionsListFragment
import com.tordato.countryradios.screens.search.SearchResultsShortFragment
import com.tordato.countryradios.screens.world.WorldPlayablesFragment
import com.tordato.countryradios.screens.world.WorldSection
import com.tordato.countryradios.screens.world.bycountry.WorldPlayablesByCountryFragment
import com.tordato.countryradios.screens.world.bygenre.WorldPlayablesByGenreFragment
import com.tordato.radios.mx.R

import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import androidx.core.os.bundleOf

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the object the callback works on.
 */
class j0(@JvmField val target: Any?, @JvmField val kind: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Each branch casts p1 and target to the types that kind expects, so a mismatched argument or
     * target fails with ClassCastException before any view changes. UI kinds return Unit, kinds 2,
     * 21 and 23 return a value, and any kind not listed returns null. View visibility codes follow
     * Android's constants: 0 is VISIBLE, 4 is INVISIBLE (keeps its space) and 8 is GONE.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            2 -> {
                // True only when the pair's first element equals the target string; a null first
                // element gives false, while a non-Pair argument throws.
                return (p1 as Pair<*, *>).first == (target as String)
            }

            3 -> {
                // A null owner is accepted and simply skipped, so nothing is registered.
                val owner = p1 as LifecycleOwner?
                if (owner != null) {
                    // Every call adds a fresh observer, so invoking this twice for the same owner
                    // runs the target function twice on destroy.
                    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            (target as Function0<*>).invoke()
                        }
                    })
                }
                return Unit
            }

            4 -> {
                // The station is only type-checked. Any other argument type throws before the UI
                // is touched; null (no station to show yet) is let through.
                p1 as RadioStation?
                (target as MiniPlayerFragment).updateUi()
                // UI refresh is driven entirely by the fragment's own state, not by the passed
                // station.
                return Unit
            }

            5 -> {
                val loadingState = p1 as UiState
                val dialog = target as BuyPremiumDialog
                // A null binding (views not created or already released) makes the whole update a
                // no-op.
                val binding = dialog.binding
                if (binding != null) {
                    val button = binding.button
                    val priceLayout = binding.priceLayout
                    val errorText = binding.errorText
                    val progress = binding.progress
                    when (loadingState) {
                        LoadingState -> {
                            // Loading shows only the spinner; price and button become invisible
                            // rather than gone, so the dialog keeps its size when they reappear.
                            progress.setVisibility(0)
                            errorText.setVisibility(8)
                            priceLayout.setVisibility(4)
                            button.setVisibility(4)
                        }

                        is ErrorState -> {
                            progress.setVisibility(4)
                            errorText.setVisibility(0)
                            priceLayout.setVisibility(4)
                            button.setVisibility(4)
                            // The message is posted only while the dialog still has a context. It
                            // then runs on a later pass of the main thread, not inside this call.
                            dialog.getContext()?.let { context ->
                                if (!"Error showing price data".isBlank()) {
                                    Handler(Looper.getMainLooper())
                                        .post(AdCallbackRunnable(4, context, "Error showing price data"))
                                }
                            }
                        }

                        is ResultSuccess -> {
                            val locale = Locale.getDefault()
                            val details = loadingState.data as PriceDetails
                            // Example: priceMicros 3,990,000 with code USD in an en-US locale
                            // formats as "$3.99".
                            val price = price(details.priceMicros, details.currencyCode, locale)
                            // Reference price: 2.5 times the current price, cut to whole units plus 0.79
                            val oldPrice = price(((details.priceMicros / 40) * 100) / 1000000L * 1000000L + 790000, details.currencyCode, locale)
                            progress.setVisibility(4)
                            errorText.setVisibility(8)
                            binding.priceText.setText(price)
                            binding.oldPriceText.setText(oldPrice)
                            // The price row and button are revealed only after both texts are set,
                            // so no stale price is visible.
                            priceLayout.setVisibility(0)
                            button.setVisibility(0)
                        }
                    }
                }
                return Unit
            }

            6 -> {
                // Only this exact link string is acted on; any other link passed here is ignored.
                if ((p1 as String) == "app://PRIVACY_POLICY") {
                    com.google.common.util.concurrent.f.r((target as DataCollectionWarningDialog).requireActivity() as MainActivity)
                }
                return Unit
            }

            7 -> {
                val state = p1 as NearMeState
                val fragment = target as NearMeFragment
                val context = fragment.requireContext()
                when (state) {
                    is NearMeLoadingState -> {
                        // Every access uses binding!!, so a state that arrives after the
                        // fragment's views are released throws NullPointerException.
                        fragment.binding!!.group.setVisibility(8)
                        fragment.binding!!.loading.setVisibility(0)
                        fragment.binding!!.list.setVisibility(8)
                        fragment.binding!!.emptyText.setText("")
                        // Clearing the list and playback marker while loading stops old stations
                        // from showing under the spinner.
                        fragment.adapter?.let { adapter ->
                            adapter.submitList(emptyList())
                            adapter.updatePlaybackState(false, null)
                        }
                    }

                    is NearMeLocationDisabledState -> {
                        fragment.binding!!.loading.setVisibility(8)
                        fragment.binding!!.list.setVisibility(8)
                        fragment.binding!!.group.setVisibility(0)
                        // Disabled and unavailable location share the same layout (group visible,
                        // list and spinner gone) and differ only in button label and message.
                        fragment.binding!!.button.setText(R.string.TRANS_CONTINUE)
                        fragment.binding!!.emptyText.setText(R.string.TRANS_NEAR_ME_DESCRIPTION)
                    }

                    is NearMeLocationUnavailableState -> {
                        fragment.binding!!.loading.setVisibility(8)
                        fragment.binding!!.list.setVisibility(8)
                        fragment.binding!!.group.setVisibility(0)
                        fragment.binding!!.button.setText(R.string.TRANS_LIST_RETRY)
                        fragment.binding!!.emptyText.setText(R.string.TRANS_HOME_EMPTY_NEAR_ME)
                    }

                    is NearMeErrorState -> {
                        fragment.binding!!.group.setVisibility(8)
                        fragment.binding!!.loading.setVisibility(8)
                        fragment.binding!!.list.setVisibility(8)
                        fragment.binding!!.button.setText("")
                        // The error state makes emptyText visible explicitly, because the group
                        // holding the button is hidden here.
                        fragment.binding!!.emptyText.setVisibility(0)
                        fragment.binding!!.emptyText.setText(R.string.TRANS_LOGIN_ERROR_UNKNOWN)
                    }

                    is NearMeSuccessState -> {
                        fragment.binding!!.group.setVisibility(8)
                        fragment.binding!!.emptyText.setText("")
                        fragment.binding!!.loading.setVisibility(8)
                        fragment.adapter?.let { adapter ->
                            adapter.submitList(state.items)
                            // Items are submitted before the list is shown, and the adapter's
                            // playback marker is refreshed from the fragment's current fields each
                            // time.
                            adapter.updatePlaybackState(fragment.isLocationRequested, fragment.sessionMapping)
                        }
                        fragment.binding!!.list.setVisibility(0)
                        // With permission granted, any hint snackbar left from an earlier state is
                        // dismissed and its reference dropped.
                        if (fragment.hasLocationPermission()) {
                            fragment.snackbar?.dismiss()
                            fragment.snackbar = null
                        } else {
                            // The hint text has every occurrence of a fixed word, matched ignoring
                            // case, replaced with the app_name string.
                            val hint = fragment.getString(R.string.TRANS_NEAR_ME_HINT).replace(
                                "myTuner",
                                fragment.getString(R.string.app_name),
                                true
                            )
                            // Dismissing the previous snackbar first means at most one hint is on
                            // screen and in the snackbar field at a time.
                            fragment.snackbar?.dismiss()
                            // Duration -2 is Snackbar.LENGTH_INDEFINITE, so the hint stays until
                            // dismissed or until its OK action runs the cleanup action of kind 1.
                            val createSnackbar = Snackbar.make(fragment.binding!!.coordinator, hint, -2)
                                .setAction(fragment.getString(R.string.TRANS_GENERAL_OK)) { NearMeCleanupAction(fragment, 1).invoke() }
                            createSnackbar.show()
                            fragment.snackbar = createSnackbar
                            com.facebook.appevents.internal.d.r(fragment, NearMeCleanupAction(fragment, 2))
                        }
                    }
                }
                return Unit
            }

            8 -> {
                // As with kind 4, the station is only type-checked; the activity reads what it
                // shows from its own state.
                p1 as RadioStation?
                val activity = target as SlidingPlayerActivity
                // Three refreshes run in this order on each emission: playable info, then
                // favourite state, then playback controls.
                activity.updatePlayableInfo()
                activity.updateFavoriteState()
                activity.updatePlaybackControls()
                return Unit
            }

            9 -> {
                val state = p1 as UiState
                val fragment = target as PodcastDetailFragment
                // A detached fragment makes requireContext throw IllegalStateException, before any
                // view is changed.
                val context = fragment.requireContext()
                when (state) {
                    LoadingState -> {
                        fragment.binding.loading.setVisibility(0)
                        fragment.binding.title.setVisibility(8)
                    }

                    is ResultSuccess -> {
                        val detail = state.data as PodcastDetails
                        val episodes = detail.episodes
                        fragment.binding.subtitle.setText(detail.title)
                        // Null episodes reach the adapter as an empty list, so the list is cleared
                        // rather than left showing old items.
                        fragment.episodesAdapter?.updateItems(context, episodes ?: emptyList())
                        fragment.binding.loading.setVisibility(8)
                        // The message depends on null versus non-null: null episodes mean the load
                        // failed (network error text), a non-null list means the podcast has no
                        // episodes.
                        fragment.binding.title.setText(
                            fragment.getString(
                                if (episodes != null) R.string.TRANS_PODCASTS_EPISODES_EMPTY else R.string.TRANS_NETWORK_ERROR
                            )
                        )
                        // Examples: null shows the network error, an empty list shows the
                        // empty-episodes text, and a non-empty list hides the title whatever text
                        // it holds.
                        fragment.binding.title.setVisibility(if (episodes.isNullOrEmpty()) 0 else 8)
                    }

                    is ErrorState -> {
                        fragment.binding.loading.setVisibility(8)
                        fragment.binding.title.setText(fragment.getString(R.string.TRANS_NETWORK_ERROR))
                        fragment.binding.title.setVisibility(0)
                    }
                }
                return Unit
            }

            10 -> {
                val state = p1
                val fragment = target as PodcastsFragment
                val context = fragment.requireContext()
                // The state is not cast, so a value of any other type matches no branch and leaves
                // the screen unchanged.
                when (state) {
                    PodcastsLoadingState -> {
                        fragment.binding.loading.setVisibility(0)
                        fragment.binding.emptyText.setVisibility(4)
                        // The adapter is optional while loading, but the success branch uses
                        // adapter!!, which throws if the adapter was never created.
                        fragment.adapter?.submitList(emptyList())
                    }

                    is PodcastLoadSuccess -> {
                        fragment.binding.loading.setVisibility(8)
                        // An empty result still submits an empty list, so items from an earlier
                        // load are removed before the empty message appears.
                        if (state.data.isEmpty()) {
                            fragment.adapter!!.submitList(emptyList())
                            fragment.binding.emptyText.setText(fragment.getString(R.string.TRANS_GENERAL_LIST_EMPTY))
                            fragment.binding.emptyText.setVisibility(0)
                        } else {
                            fragment.adapter!!.submitList(state.data as List<Playable>)
                            fragment.binding.emptyText.setVisibility(8)
                        }
                    }

                    is PodcastLoadError -> {
                        fragment.binding.loading.setVisibility(8)
                        val errorText = fragment.binding.emptyText
                        errorText.setText(
                            fragment.getString(
                                when (state.type.ordinal) {
                                    0 -> R.string.TRANS_DATABASE_ERROR
                                    1 -> R.string.TRANS_NETWORK_ERROR
                                    2 -> R.string.TRANS_LOGIN_ERROR_UNKNOWN
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            )
                        )
                        errorText.setVisibility(0)
                    }
                }
                return Unit
            }

            11 -> {
                val state = p1 as UiState
                val fragment = target as RegionsListFragment
                // Loading hides the list entirely (gone) but leaves the error view only invisible.
                if (state is LoadingState) {
                    fragment.binding.loading.setVisibility(0)
                    fragment.binding.list.setVisibility(8)
                    fragment.binding.errorView.setVisibility(4)
                } else if (state is ResultSuccess) {
                    fragment.binding.loading.setVisibility(4)
                    fragment.binding.list.setVisibility(0)
                    fragment.binding.errorView.setVisibility(4)
                    fragment.adapter?.let { adapter ->
                        val regions = state.data as List<Nothing>
                        // Removal must be notified with the old size before items is replaced.
                        // Example: 5 old regions and 3 new ones notify removed(0, 5), then
                        // inserted(0, 3).
                        adapter.notifyItemRangeRemoved(0, adapter.items.size)
                        adapter.items = regions
                        adapter.notifyItemRangeInserted(0, regions.size)
                    }
                } else if (state is ErrorState) {
                    fragment.binding.loading.setVisibility(4)
                    fragment.binding.list.setVisibility(8)
                    fragment.binding.errorView.setVisibility(0)
                } else {
                    // A UiState of any other subtype is rejected with an exception instead of
                    // being ignored.
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            12 -> {
                val state = p1 as SelectionState
                val fragment = target as SearchResultsShortFragment
                // Both fields are stored on the fragment even when its adapter is still null, so a
                // later adapter can pick up the current selection.
                fragment.pendingRefresh = state.pendingRefresh
                fragment.selectedItem = state.selectedItem
                fragment.adapter?.updatePlayingStation(state.pendingRefresh, state.selectedItem)
                return Unit
            }

            13 -> {
                val choice = p1 as WorldSection
                val navController = NavHostFragment.findNavController(target as WorldPlayablesFragment)
                // Ordinal 0 stays on the current screen; 1 and 2 navigate to the genre and country
                // lists with an empty argument bundle and no navigation options.
                when (choice.ordinal) {
                    0 -> {
                    }

                    1 -> {
                        navController.navigate(R.id.action_tab_world_to_worldPlayablesByGenreFragment, bundleOf(), null)
                    }

                    2 -> {
                        navController.navigate(R.id.action_tab_world_to_worldPlayablesByCountryFragment, bundleOf(), null)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            14 -> {
                val state = p1 as UiState
                val fragment = target as WorldPlayablesByCountryFragment
                when (state) {
                    LoadingState -> {
                        fragment.binding.loading.setVisibility(0)
                        fragment.binding.list.setVisibility(8)
                        fragment.binding.errorView.setVisibility(4)
                    }

                    is ResultSuccess -> {
                        fragment.binding.loading.setVisibility(4)
                        fragment.binding.list.setVisibility(0)
                        fragment.binding.errorView.setVisibility(4)
                        fragment.adapter?.let { adapter ->
                            val countries = state.data as List<Nothing>
                            // Same remove-replace-insert order as the regions list, keeping the
                            // adapter's notified counts in line with its items.
                            adapter.notifyItemRangeRemoved(0, adapter.items.size)
                            adapter.items = countries
                            adapter.notifyItemRangeInserted(0, countries.size)
                        }
                    }

                    is ErrorState -> {
                        fragment.binding.loading.setVisibility(4)
                        fragment.binding.list.setVisibility(8)
                        fragment.binding.errorView.setVisibility(0)
                    }
                }
                return Unit
            }

            15 -> {
                val state = p1 as UiState
                val fragment = target as WorldPlayablesByGenreFragment
                when (state) {
                    LoadingState -> {
                        fragment.binding.loading.setVisibility(0)
                        fragment.binding.list.setVisibility(8)
                        fragment.binding.errorView.setVisibility(4)
                    }

                    is ResultSuccess -> {
                        fragment.binding.loading.setVisibility(4)
                        fragment.binding.list.setVisibility(0)
                        fragment.binding.errorView.setVisibility(4)
                        fragment.adapter?.let { adapter ->
                            val genres = state.data as List<Nothing>
                            // Same order again: the old count is notified as removed before the
                            // new genre list is assigned and inserted.
                            adapter.notifyItemRangeRemoved(0, adapter.items.size)
                            adapter.items = genres
                            adapter.notifyItemRangeInserted(0, genres.size)
                        }
                    }

                    is ErrorState -> {
                        fragment.binding.loading.setVisibility(4)
                        fragment.binding.list.setVisibility(8)
                        fragment.binding.errorView.setVisibility(0)
                    }
                }
                return Unit
            }

            // Used when rendering a collection's elements: an element that is the collection
            // itself prints a marker instead of recursing into its own toString; null prints as
            // "null".
            21 -> return if (p1 === target) "(this Collection)" else p1.toString()

            // The stored function is run and its result returned; the argument is ignored.
            23 -> return (target as () -> Any?).invoke()
            else -> return null
        }
    }

    /**
     * Wraps a no-argument function as kind 23, so invoking the handler with any argument simply
     * runs that function.
     */
    constructor(function: () -> Any?) : this(function, 23)

    /** A price given in millionths of the currency's unit, formatted for the locale. */
    private fun price(micros: Long, currencyCode: String, locale: Locale): String =
        NumberFormat.getCurrencyInstance(locale).apply { currency = Currency.getInstance(currencyCode) }
            .format(micros / 1000000.0)
}
