package com.tordato.countryradios.screens.home.nearme

/** Supplies the activity's view model store, creation extras or factory for [com.tordato.countryradios.screens.main.MainViewModel]. */
class NearMeSearchViewModelSource(private val fragment: NearMeWithSearchFragment, private val selector: Int) : () -> Any {

    /**
     * Unlike NearMeViewModelSource, every selector resolves to the activity; any value above 1
     * returns its factory.
     */
    override fun invoke(): Any = when (selector) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
