// Moved aside from FavoritesViewModel.java, unchanged, and left out of the build: the pieces of the first commit's
// FavoritesViewModel.java that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 18-21
    public final l locationLazy;
    public final l settingsLazy;
    public final l repositoryLazy;
    public final l userContentLazy;
