package com.tordato.countryradios.screens.home.nearme

/** Supplies the activity's view model store, creation extras or factory, or the fragment itself as owner. */
class NearMeViewModelSource(private val fragment: NearMeFragment, private val selector: Int) : () -> Any {

    /**
     * Selectors 0 to 2 resolve to the activity; any other value returns the fragment itself.
     */
    override fun invoke(): Any = when (selector) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
