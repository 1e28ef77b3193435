// Moved aside from FavoritesFragment.kt, unchanged, and left out of the build: the pieces of the first commit's
// FavoritesFragment.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 61-65
            c.n(context, R.drawable.mytuner_vec_placeholder_stations),
            remoteConfig.gridColumns,
            remoteConfig.nativeAdFirstPosition,
            remoteConfig.nativeAdInterval,
            remoteConfig.nativeAdsEnabled
