/*
 * Handles push-token events from HMS. onNewToken only logs the new token. sendTokenToServer
 * registers a token with the backend and blocks until the call returns.
 */
package com.garlano.ituner.application.services

import com.garlano.ituner.MyApplication
import com.garlano.ituner.application.AppSettingsManager
import com.garlano.ituner.preference.Preferences
import com.garlano.itunerlib.R
import com.garlano.mytuner.dataprovider.api.API
import com.garlano.mytuner.dataprovider.api.APIResponse
import com.huawei.hms.push.HmsMessageService

import timber.log.Timber

class MyHuaweiMessagingService : HmsMessageService() {

	override fun onNewToken(s: String?) {
		try {
			Timber.d("Refreshed token in Huawei: $s")
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	private fun sendTokenToServer(token: String?) {
		val instance = AppSettingsManager.getInstance()
		val appCodeName = instance.appCodename

		val userId = Preferences.getDeviceToken()

		try {
			val response = API.registerPushToken(appCodeName, userId, token).get() as APIResponse.BaseResponse?
			if (response != null && response.mErrorCode == 0) {
				Preferences.setIntSetting(R.string.pref_key_push_token_app_version, MyApplication.getInstance().versionCode)
				Preferences.setPushToken(token)
			}

		} catch (error: Exception) {
			error.printStackTrace()
		}

	}
}
