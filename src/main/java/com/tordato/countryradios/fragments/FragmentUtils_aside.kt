// Moved aside from FragmentUtils.kt, unchanged, and left out of the build: the pieces of the first commit's
// FragmentUtils.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 34-39

    @Throws(IOException::class)
    abstract fun readFrom(
        inputStream: InputStream?,
        output: androidx.media3.exoplayer.text.c?
    )
