// Moved aside from SearchResultsFullFragment.kt, unchanged, and left out of the build: the pieces of the first commit's
// SearchResultsFullFragment.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 71-74
        viewModel.searchResults.observe(viewLifecycleOwner, Observer(androidx.navigation.m(2, this, context)))
        viewModel.cancelResult.observe(viewLifecycleOwner, Observer(SearchResultsObservers(this, 0)))
        viewModel.resultStationClick.observe(viewLifecycleOwner, Observer(SearchResultsObservers(this, 1)))
        viewModel.resultPodcastClick.observe(viewLifecycleOwner, Observer(SearchResultsObservers(this, 2)))
