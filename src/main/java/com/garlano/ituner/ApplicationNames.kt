package com.garlano.ituner

// Other names under which callers reach the application class: all of them mean MainApplication.
typealias MyApplication = MainApplication
typealias ITunerApp = MainApplication
typealias AppCore = MainApplication
typealias BaseApplication = MainApplication
