// Moved aside from MainApplication.kt, unchanged, and left out of the build: the pieces of the first commit's
// MainApplication.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 340-346
            manager.connectionScope?.cancel("Creating new billing connection")
            manager.connectionScope = CoroutineScope(D0())
            val builderOptions = com.google.firebase.perf.logging.b()
            val builder = androidx.emoji2.text.f(manager.application)
            builder.c = manager.purchasesUpdatedListener
            builder.a = builderOptions
            manager.billingClient = builder.a()
