/*
 * Log tag visible module-wide, taken from HuaweiAdsConsentModule's simple class name.
 */
package com.garlano.coreprovider.consent

internal val TAG = HuaweiAdsConsentModule::class.java.simpleName
