// Moved aside from AppOpenRemoteParameters.kt, unchanged, and left out of the build: the pieces of the first commit's
// AppOpenRemoteParameters.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 6-10
    val isEnabledShowOnResume: Boolean,
    val showOnSplashAfterSession: Int,
    val showOnResumeAfterSession: Int,
    val multipleAds: Boolean,
    val minutesBetweenBackgroundAds: Int,
