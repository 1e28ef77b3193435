// Moved aside from InterstitialManager.kt, unchanged, and left out of the build: the pieces of the first commit's
// InterstitialManager.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 45-48
        InterstitialRequest(
            adUnitId = it.adUnitId,
            placement = it.nickname,
        )
// lines 390-393
                            CapPeriod.MINUTE -> now + TimeUnit.MINUTES.toMillis(capPeriodValue)
                            CapPeriod.HOUR -> now + TimeUnit.HOURS.toMillis(capPeriodValue)
                            CapPeriod.DAY -> now + TimeUnit.DAYS.toMillis(capPeriodValue)
                            CapPeriod.FOREVER -> null
