/*
 * Handles the two streams HomeFragment observes: kind 0 takes the home tabs state and any other
 * kind takes main events. A loading state shows the spinner and hides the pager container. A
 * success fills the tab adapter, picks the page to show, then either applies a pending tab
 * selection or offers a pending tooltip. An error shows the network message and reports to
 * Crashlytics. Main events are stored in the fragment's pending fields and applied at once when
 * the adapter allows, otherwise on the next successful load.
 */
package com.tordato.countryradios.screens.home

import android.view.View
import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.LoadingState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import com.tordato.countryradios.base.viewmodel.ViewModelState
import com.tordato.countryradios.screens.main.MainActivity
import com.tordato.countryradios.screens.main.MainEvent
import com.tordato.countryradios.screens.main.MainEventIdle
import com.tordato.countryradios.screens.main.MainEventNone
import com.tordato.countryradios.screens.main.PendingTabSelection
import com.tordato.countryradios.screens.main.PendingTooltip
import com.tordato.radios.mx.R
import com.google.firebase.crashlytics.FirebaseCrashlytics

class HomeStateConsumer(
    private val fragment: HomeFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val viewModelState = value as ViewModelState?
                if (viewModelState == LoadingState) {
                    fragment.binding.emptyText.setVisibility(View.GONE)
                    fragment.binding.divider.setVisibility(View.VISIBLE)
                    fragment.binding.loading.setVisibility(View.VISIBLE)
                    fragment.binding.container.setVisibility(View.INVISIBLE)
                } else if (viewModelState is ResultSuccess) {
                    val tabAdapter = fragment.tabAdapter
                    if (tabAdapter != null) {
                        // The cast requires success data to be HomeTabsContent; with no adapter
                        // yet the tabs are not stored.
                        tabAdapter.tabs = (viewModelState.data as HomeTabsContent).tabs
                        // The tab strip selects its first tab as it fills: that is not the user's choice.
                        fragment.ignoreNextTabSelection = true
                        tabAdapter.notifyDataSetChanged()
                    }
                    // With no pending request it restores the saved page, else the first general
                    // tab; a pending request instead goes to selectPendingTab and this default
                    // choice is skipped.
                    if (fragment.pendingTabSelection == null) {
                        if (tabAdapter != null) {
                            // Saved tab key from preferences, null when none is stored; a key the
                            // adapter cannot find gives -1 and ends up at page 0.
                            val other = com.facebook.appevents.iap.s.r(
                                fragment.requireActivity().application,
                                R.string.pref_key_other_home_tab_key,
                                null as String?
                            )
                            var findPosition = -1
                            if (other != null) {
                                findPosition = tabAdapter.findPosition(other)
                            } else {
                                val tabs = tabAdapter.tabs
                                if (tabs != null) {
                                    // First tab that is neither favorites nor recents
                                    var index = 0
                                    // Example: types FAVORITES, RECENTS, COUNTRY_TOP give index 2;
                                    // if every tab is favorites or recents, findPosition stays -1.
                                    while (true) {
                                        if (index >= tabs.size) break
                                        val tab = tabs[index]
                                        if (tab.type == "FAVORITES" || tab.type == "RECENTS") {
                                            index++
                                        } else {
                                            findPosition = index
                                            break
                                        }
                                    }
                                }
                            }
                            // Clamps into the adapter's range, so -1 or an index past the end
                            // becomes page 0; the pager moves without smooth scrolling and only
                            // when the page differs.
                            if (findPosition < 0 || findPosition >= tabAdapter.itemCount) findPosition = 0
                            if (fragment.binding.pager.currentItem != findPosition) {
                                fragment.binding.pager.setCurrentItem(findPosition, false)
                            }
                        }
                        fragment.showPendingTooltip()
                    } else {
                        fragment.selectPendingTab()
                    }
                    // Success: spinner, divider and error text hidden, pager container shown.
                    fragment.binding.emptyText.setVisibility(View.GONE)
                    fragment.binding.divider.setVisibility(View.GONE)
                    fragment.binding.loading.setVisibility(View.GONE)
                    fragment.binding.container.setVisibility(View.VISIBLE)
                } else {
                    // Any state other than loading, success or error, null included, throws
                    // NoWhenBranchMatchedException.
                    if (viewModelState !is ErrorState) {
                        throw NoWhenBranchMatchedException()
                    }
                    fragment.binding.loading.setVisibility(View.GONE)
                    fragment.binding.divider.setVisibility(View.VISIBLE)
                    val errorMessage: String = fragment.getString(R.string.TRANS_NETWORK_ERROR)
                    fragment.binding.emptyText.setText(errorMessage)
                    fragment.binding.emptyText.setVisibility(View.VISIBLE)
                    val cause = viewModelState.cause
                    // The view-model error cause is wrapped so Crashlytics records it as a
                    // non-fatal exception carrying this message.
                    val exception = RuntimeException("Unexpected error loading tabs (Nationals)", cause)
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }

            else -> {
                // None and Idle are ignored, so the reset to Idle below does not loop back into
                // work.
                val consumeEvent = value as MainEvent?
                if (consumeEvent == MainEventNone) return
                if (consumeEvent is MainEventIdle) return
                // Home takes each event once: its view made again (back on Home) does not take it again.
                (fragment.requireActivity() as MainActivity).mainViewModel.mainEvents.value = MainEventIdle
                // Stored before the call so selectPendingTab can keep it if the adapter is not
                // ready yet.
                if (consumeEvent is PendingTabSelection) {
                    fragment.pendingTabSelection = consumeEvent
                    fragment.selectPendingTab()
                    return
                }
                // Any other event, null included, throws, after the stream has already been reset
                // to Idle.
                if (consumeEvent !is PendingTooltip) {
                    throw NoWhenBranchMatchedException()
                }
                // Stored first so a later successful tab load can still show it if the adapter is
                // missing now.
                fragment.pendingTooltip = consumeEvent
                fragment.showPendingTooltip()
            }
        }
    }
}
