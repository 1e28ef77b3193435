// Moved aside from FavoritesFragment2.kt, unchanged, and left out of the build: the pieces of the first commit's
// FavoritesFragment2.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 92-95
            remoteConfig.getGridColumns(),
            remoteConfig.getListAdsStart(),
            remoteConfig.getListAdsInterval(),
            remoteConfig.getListAdsEnabled()
