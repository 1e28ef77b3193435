// Moved aside from PreviousRadioPlaybackCoroutine.kt, unchanged, and left out of the build: the pieces of the first commit's
// PreviousRadioPlaybackCoroutine.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 11-16
    // -1 means no previous radio has been stored.
    val latestID = s.n(
        MainApplication.getInstance(),
        R.string.pref_key_other_previous_radio_id,
        -1L
    )
