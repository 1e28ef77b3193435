package com.garlano.ituner.application.activities

// The screens' other names for the media callbacks that hold them weakly (same kinds).
typealias WeakFragmentCallback = MediaCallbackDispatcher
typealias WeakDisplayCallback = MediaCallbackDispatcher
