package com.garlano.ituner.ad.usecase

/** Reported when an ad's paid value comes in a currency that the lifetime value leaves out. */
class IgnoredCurrencyException(message: String) : Exception(message)
