/*
 * Picks a rewarded adapter by creative type. HTML markup, the reward and the listener are passed
 * to MraidBidRewarded.
 */
package io.cloudx.sdk.internal.renderer

import android.content.Context
import io.cloudx.sdk.CloudXReward
import io.cloudx.sdk.adapter.CloudXRewardedAdapter
import io.cloudx.sdk.adapter.CloudXRewardedAdapterListener
import io.cloudx.sdk.internal.renderer.mraid.MraidBidRewarded

object CloudXRendererRewardedFactory {

    fun create(
        context: Context,
        adm: String,
        reward: CloudXReward,
        listener: CloudXRewardedAdapterListener,
        creativeType: CreativeType,
    ): CloudXRewardedAdapter {
        logger.d("Creating rewarded adapter with creativeType=$creativeType")
        return when (creativeType) {
            CreativeType.HTML -> {
                MraidBidRewarded(
                    context = context,
                    adm = adm,
                    reward = reward,
                    listener = listener,
                )
            }

            // VAST throws an IllegalStateException, so no rewarded adapter is created and the
            // reward goes unused.
            CreativeType.VAST -> {
                throw IllegalStateException("VAST rewarded not yet supported")
            }
        }
    }
}
