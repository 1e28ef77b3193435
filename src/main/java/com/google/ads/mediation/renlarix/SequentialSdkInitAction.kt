/*
 * Drives initialization of a set of app keys one after another. Each init result increments a
 * counter and records whether any key succeeded. If keys remain, the next init is started with a
 * NextKeyInitCallback wrapping this same object. After the last key, completeAction receives true
 * if at least one key initialized.
 */
package com.google.ads.mediation.renlarix

import android.content.Context

class SequentialSdkInitAction(
    private var initCount: Int,
    private var isAnyKeySuccess: Boolean,
    private val appKeys: Set<String>,
    private val keyIterator: Iterator<String>,
    private var currentKey: String,
    private val context: Context,
    private val completeAction: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val sdkInitCompletionHandler = this
        // Every result increases the count, whether it is a success or a failure.
        sdkInitCompletionHandler.initCount++

        if (p1) {
            sdkInitCompletionHandler.isAnyKeySuccess = true
        }

        // 리스트 내 모든 키에 대해 초기화 시도를 끝냈다면 최종 콜백에 결과를 반환
        if (sdkInitCompletionHandler.initCount >= sdkInitCompletionHandler.appKeys.size || !keyIterator.hasNext()) {
            completeAction(sdkInitCompletionHandler.isAnyKeySuccess)
        } else {
            // 아직 시도하지 않은 키가 있다면 다시 시도
            sdkInitCompletionHandler.currentKey = sdkInitCompletionHandler.keyIterator.next()
            val initCompletionHandler = NextKeyInitCallback(sdkInitCompletionHandler)
            RenlaRixHelper.initSdk(sdkInitCompletionHandler.context, sdkInitCompletionHandler.currentKey, initCompletionHandler)
        }
    }
}
