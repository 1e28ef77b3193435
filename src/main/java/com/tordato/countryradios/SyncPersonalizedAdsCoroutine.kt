/*
 * Reads the stored personalized-ads setting from the DAO session and writes the same boolean back
 * through setPersonalizedAds. A null setting leaves everything untouched.
 */
package com.tordato.countryradios


class SyncPersonalizedAdsCoroutine(private val application: CountryRadiosApplication) {
    suspend fun execute() {
        val daoSession = application.daoSession
        val personalizedAds = daoSession.readStoredSetting()
        if (personalizedAds != null) {
            if (false == personalizedAds) {
                daoSession.setPersonalizedAds(false)
            } else {
                daoSession.setPersonalizedAds(true)
            }
        }
    }
}
