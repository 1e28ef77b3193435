// Moved aside from FavoritesLoader.kt, unchanged, and left out of the build: the pieces of the first commit's
// FavoritesLoader.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 7-12
    fun load() : List<Playable2> {
        // Reads the repository directly; FavoritesRefresher runs this on the IO dispatcher.
        val repositoryList = viewModel.repositoryLazy.value
        val userContents = repositoryList.favorites.getAll()

        return userContents.map { it.playable }.x0()
