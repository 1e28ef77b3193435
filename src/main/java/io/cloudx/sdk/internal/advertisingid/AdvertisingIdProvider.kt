package io.cloudx.sdk.internal.advertisingid

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.util.ContextSingleton
import io.cloudx.sdk.internal.util.withIOContext
import java.util.concurrent.CancellationException

/**
 * Provides the device advertising ID (GAID on Android).
 */
internal class AdvertisingIdProvider(
    private val context: Context,
) {

    companion object {
        const val ANONYMOUS_ADVERTISING_ID = "00000000-0000-0000-0000-000000000000"

        private val singleton = ContextSingleton { context -> AdvertisingIdProvider(context) }

        fun instance(context: Context): AdvertisingIdProvider = singleton[context]
    }

    @Volatile
    private var cachedAdvertisingIdData: AdvertisingIdData? = null

    private val logger = CXLogger.forComponent("AdvertisingIdProvider")

    /**
     * Gets the advertising ID from Google Play Services.
     *
     * Returns [AdvertisingIdData] with the advertising ID (GAID on Android).
     *
     * If advertising ID is unavailable or limited, returns the anonymous advertising ID.
     * The result is cached after the first call.
     */
    suspend fun getAdvertisingId(): AdvertisingIdData {
        // Any stored result is returned, including the anonymous fallback, so a failed lookup is
        // never retried by this instance.
        cachedAdvertisingIdData?.let { return it }

        val advertisingIdData = withIOContext {
            val advertisingIdInfo: AdvertisingIdClient.Info? = try {
                AdvertisingIdClient.getAdvertisingIdInfo(context)
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation is not swallowed by the generic handler
                // below.
                throw e
            } catch (e: Exception) {
                logger.w("Failed to get advertising ID", e)
                // A null info makes LAT count as enabled and the ID fall back to the anonymous
                // value.
                null
            }

            // Determine LAT status
            // If advertisingIdInfo is null, assume LAT is enabled (user opted out)
            val isLimitAdTracking = advertisingIdInfo?.isLimitAdTrackingEnabled ?: true

            // Get advertising ID value
            // If LAT is enabled OR ID is unavailable, use anonymous ID
            val advertisingId = advertisingIdInfo?.id
                ?.takeIf { !advertisingIdInfo.isLimitAdTrackingEnabled }
                ?: ANONYMOUS_ADVERTISING_ID

            AdvertisingIdData(
                advertisingId = advertisingId,
                isLimitAdTrackingEnabled = isLimitAdTracking,
            )
        }

        // Stored only after the lookup finishes, so concurrent first calls can each query Play
        // Services before either one stores.
        cachedAdvertisingIdData = advertisingIdData

        logger.i("Device IFA for test whitelisting: ${advertisingIdData.advertisingId} (LAT: ${advertisingIdData.isLimitAdTrackingEnabled})")

        return advertisingIdData
    }
}
