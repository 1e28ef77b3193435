// Moved aside from AdManager.kt, unchanged, and left out of the build: the pieces of the first commit's
// AdManager.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 84-88
    private var interstitialManager: InterstitialManager? = null
    private var bannerManager: BannerManager? = null
    private var fallbackBannerManager: BannerManager? = null
    private var legacyAdLoader: l? = null
    private var appOpenManager: AppOpenManager? = null
// lines 359-366
                waitForPremium = waitForPremiumAB,
                useMediationInterstitials = appOpenIsInterstitialAB,
                minTimeFirstInterstitial = adUseCase.minTimeFirstInterstitial,
                executorService = executor,
                consentManager = consentManager,
                ltvStore = ltvStore,
                adsManager = this,
                adLogger = adListener,
// lines 375-379
            fallbackBannerManager = BannerManager(
                factoryManager = adUseCase.fallbackBannerFactory,
                performanceLogger = performanceLogger,
                consentManager = consentManager,
                adsManager = this,
// lines 404-411
                adsFacadeFactory = adUseCase.appOpenFactory,
                shouldPreloadPotentialInterstitial = appOpenIsInterstitialAB,
                consentManager = consentManager,
                ltvStore = ltvStore,
                appOpenAdEnabled = androidx.lifecycle.c0(appOpenAvailability, 11),
                application = application,
                adsManager = this,
                sessionProvider = heartbeatProvider,
// lines 613-617
            bannerManager = BannerManager(
                factoryManager = factoryManager,
                performanceLogger = performanceLogger,
                consentManager = consentManager,
                adsManager = this,
