/*
 * Tracks RenlaRix SDK initialization for each app key and makes sure concurrent requests share one
 * init call. Requests for a key that is already INITIALIZED complete immediately. All other
 * requests queue their callback under that key in awaitingInitListeners. A new RenlaRix.init
 * starts only when the key is IDLE or FAILED. initSdkWithMultipleAppKeys hands a set of keys to
 * SequentialSdkInitAction, which starts each key's init only after the previous one has reported
 * its result.
 */
package com.google.ads.mediation.renlarix

import android.content.Context
import com.renlarix.sdk.RenlaRix
import com.renlarix.sdk.RenlaRixSettings

class RenlaRixHelper private constructor() {

    companion object {

        internal fun setInitState(appId: String, initState: InitState): InitState {
            sdkStates[appId] = initState
            return initState
        }

        private fun getInitState(appId: String): InitState? = sdkStates[appId]

        /**
         * These are plain mutable maps keyed by app key; a key with no entry is treated as IDLE.
         */
        private val sdkStates = mutableMapOf<String, InitState>()

        internal val awaitingInitListeners = mutableMapOf<String, MutableList<(Boolean) -> Unit>>()

        @JvmStatic
        fun initSdk(
            context: Context,
            appKey: String,
            completeAction: (isInitSuccess: Boolean) -> Unit
        ) {
            val initState = getInitState(appKey) ?: InitState.IDLE
            when (initState) {
                InitState.INITIALIZED -> completeAction(true)
                else -> {
                    if (awaitingInitListeners[appKey] == null) {
                        awaitingInitListeners[appKey] = mutableListOf()
                    }
                    awaitingInitListeners[appKey]?.add(completeAction)
                    // While a key is INITIALIZING, the listener is only queued and no second init
                    // starts; it waits for the result delivered through InitCallback(appKey).
                    if (initState != InitState.IDLE && initState != InitState.FAILED) return

                    setInitState(appKey, InitState.INITIALIZING)

                    RenlaRixSettings.setSdkAdapter("admob_custom", "1.9.2.0")
                    RenlaRix.init(context, appKey, InitCallback(appKey))
                }
            }
        }

        fun initSdkWithMultipleAppKeys(
            context: Context,
            appKeys: Set<String>,
            completeAction: (isSuccess: Boolean) -> Unit
        ) {
            val keyIterator = appKeys.iterator()

            // An empty set reports failure at once and attempts no init.
            if (appKeys.isEmpty()) {
                completeAction(false)
                return
            }

            // The count and success flag start at zero and false; SequentialSdkInitAction then
            // updates them as each key's result arrives.
            val initCount = 0
            val isAnyKeySuccess = false
            val currentKey = keyIterator.next()

            val sdkInitCompletionHandler = SequentialSdkInitAction(
                initCount,
                isAnyKeySuccess,
                appKeys,
                keyIterator,
                currentKey,
                context,
                completeAction
            )

            //리스트의 첫번째 키로 초기화 시도
            val initCompletionHandler = FirstKeyInitCallback(sdkInitCompletionHandler)
            initSdk(context, currentKey, initCompletionHandler)
        }

        const val PARAM_NAME_APP_KEY = "appKey"
        const val PARAM_NAME_PLACEMENT_ID = "placementId"
        const val PARAM_NAME_INITIALLY_MUTED = "initiallyMuted"
    }
}
