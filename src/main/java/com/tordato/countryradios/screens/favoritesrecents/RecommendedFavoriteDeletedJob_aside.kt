// Moved aside from RecommendedFavoriteDeletedJob.kt, unchanged, and left out of the build: the pieces of the first commit's
// RecommendedFavoriteDeletedJob.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 22-25
        val result = withContext(
            Dispatchers.IO,
            CheckFavoriteCoroutine(fragment.recommendedViewModel.value, station, null)
        )
