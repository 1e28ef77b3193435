/*
 * Publishes the home tab state in order: LoadingState first, then FetchHomeTabs on the IO
 * dispatcher, then the tabs paired with the country code as ResultSuccess. Any Throwable from
 * either step becomes ErrorState.
 */
package com.tordato.countryradios.screens.home

import com.garlano.player.playlist.parser.ParserHolder
import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.LoadingState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeTabsLoader(private val viewModel: HomeTabsViewModel) {
    suspend fun load() {
        viewModel.tabsData.value = LoadingState

        try {
            // The country code is read on the caller's dispatcher before the fetch and is paired
            // with whatever tabs come back.
            val countryCode = ParserHolder.getCountryCode(false)

            val tabs = withContext(Dispatchers.IO) {
                FetchHomeTabs(viewModel).fetch()
            }

            val content = HomeTabsContent(countryCode, tabs)
            viewModel.tabsData.value = ResultSuccess(content)
        } catch (e: Throwable) {
            viewModel.tabsData.value = ErrorState(e)
        }
    }
}
