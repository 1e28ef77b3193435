// Moved aside from SearchViewModel.kt, unchanged, and left out of the build: the pieces of the first commit's
// SearchViewModel.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 91-94
                val resolvedStationsContinuation = StationsByIdContinuation(searchResults)
                val resolvedStations = async { resolvedStationsContinuation.invoke() }
                val resolvedPodcastsContinuation = PodcastMappingContinuation(searchResults)
                val resolvedPodcasts = async { resolvedPodcastsContinuation.invoke() }
