// Moved aside from RemoteAdsConfigurator.kt, unchanged, and left out of the build: the pieces of the first commit's
// RemoteAdsConfigurator.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 55-61
        {
            // A new supplier is built each time the factory calls this lambda.
            MibeFenAdStateSupplier(
                applicationContext = hostContext.applicationContext,
                defaultValue = false
            )
        },
// lines 84-89
        {
            MibeFenAdStateSupplier(
                applicationContext = hostContext.applicationContext,
                defaultValue = true
            )
        },
// lines 127-132
        {
            MibeFenAdStateSupplier(
                applicationContext = hostContext.applicationContext,
                defaultValue = false
            )
        },
// lines 153-158
        {
            MibeFenAdStateSupplier(
                applicationContext = hostContext.applicationContext,
                defaultValue = true
            )
        }
// lines 177-182
        {
            MibeFenAdStateSupplier(
                applicationContext = hostContext.applicationContext,
                defaultValue = true
            )
        }
