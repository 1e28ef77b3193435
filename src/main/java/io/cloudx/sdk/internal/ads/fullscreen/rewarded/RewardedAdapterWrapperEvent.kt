/*
 * Lists the events a rewarded adapter wrapper can report: five lifecycle signals with no payload
 * as singleton objects, plus a reward and an error that carry their data.
 */
package io.cloudx.sdk.internal.ads.fullscreen.rewarded

import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXReward

sealed class RewardedAdapterWrapperEvent {
    object Load : RewardedAdapterWrapperEvent()
    object Show : RewardedAdapterWrapperEvent()
    object Impression : RewardedAdapterWrapperEvent()
    object Click : RewardedAdapterWrapperEvent()
    object Hide : RewardedAdapterWrapperEvent()
    data class Reward(val reward: CloudXReward) : RewardedAdapterWrapperEvent()
    data class Error(val error: CloudXError) : RewardedAdapterWrapperEvent()
}
