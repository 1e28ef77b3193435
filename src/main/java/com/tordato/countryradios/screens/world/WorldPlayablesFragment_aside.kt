// Moved aside from WorldPlayablesFragment.kt, unchanged, and left out of the build: the pieces of the first commit's
// WorldPlayablesFragment.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 71-75
    private val playablesViewModelProvider: ViewModelLazy<WorldPlayablesViewModel> = run {
        val factoryProducer = WorldPlayablesAction(this, 1)
        val owner = com.facebook.appevents.codeless.i.B(
            LazyThreadSafetyMode.NONE,
            OwnerStoreSupplier({ this }, 5)
// lines 77-83
        ViewModelLazy(
            WorldPlayablesViewModel::class,
            BuyPremiumLambda(owner, 26),
            factoryProducer,
            BuyPremiumLambda(owner, 27)
        )
    }
// lines 189-192
            remoteConfig.gridLoadItems(),
            remoteConfig.listLoadItems(),
            remoteConfig.listNoImageLoadItems(),
            remoteConfig.tileLoadItems()
