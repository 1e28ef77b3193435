package com.garlano.ituner.analytics2

// The screens' other names for the app's analytics logger.
typealias AnalyticsManager = AnalyticsLogger
typealias AnalyticsManager2 = AnalyticsLogger
