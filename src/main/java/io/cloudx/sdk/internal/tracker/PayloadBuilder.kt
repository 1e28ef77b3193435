package io.cloudx.sdk.internal.tracker

import android.content.Context
import io.cloudx.sdk.internal.advertisingid.AdvertisingIdProvider
import io.cloudx.sdk.internal.deviceinfo.DeviceInfoProvider
import io.cloudx.sdk.internal.util.escapeSemicolons

/**
 * Builds preformatted payload string for tracker endpoint.
 * !!! PayloadBuilder do not collect tracking data, it's job is to format pre-prepared data to remote endpoint schema
 */
internal class PayloadBuilder private constructor(
  private val basePayload: String
) {

  /**
   * Builds final payload string for specific request by replacing eventId placeholder
   * and adding metric name and data at the end.
   * 
   * @param eventId The event ID to replace placeholder
   * @param metricName The metric name for the request
   * @param metricData The metric data for the request
   * @return Final formatted payload string
   */
  fun buildMetricPayload(eventId: String, metricName: String, metricData: String): String {
    // replace swaps every "{eventId}" in the template. Name and data are escaped because ';'
    // separates fields. For example, base "{eventId};x" with id "7", name "m" and data "d" gives
    // "7;x;m;d".
    return basePayload.replace(PLACEHOLDER_EVENT_ID, eventId) + ";${metricName.escapeSemicolons()};${metricData.escapeSemicolons()}"
  }

  /**
   * Builds final payload string for error request by replacing eventId placeholder
   * and adding error message and error details at the end.
   * 
   * @param eventId The event ID to replace placeholder
   * @param errorMessage The error message for the request
   * @param errorDetails The error details for the request
   * @return Final formatted payload string
   */
  fun buildErrorPayload(eventId: String, errorMessage: String, errorDetails: String): String {
    return basePayload.replace(PLACEHOLDER_EVENT_ID, eventId) + ";${errorMessage.escapeSemicolons()};${errorDetails.escapeSemicolons()}"
  }

  /**
   * Builds final payload string for crash request by replacing eventId placeholder
   * Uses the same format as error requests.
   * 
   * @param eventId The event ID to replace placeholder
   * @param errorMessage The error message for the request
   * @param errorDetails The error details for the request
   * @return Final formatted payload string
   */
  fun buildCrashPayload(eventId: String, errorMessage: String, errorDetails: String): String {
    // Crash payloads share the error format, so changing buildErrorPayload changes both.
    return buildErrorPayload(eventId, errorMessage, errorDetails)
  }

  /**
   * Builds final payload string for SDK initialization stats by replacing eventId placeholder.
   * 
   * @param eventId The event ID to replace placeholder
   * @return Final formatted payload string
   */
  fun buildSdkInitPayload(eventId: String): String {
    // Init payloads add no trailing fields after the template.
    return basePayload.replace(PLACEHOLDER_EVENT_ID, eventId)
  }

  companion object {
    private const val PLACEHOLDER_EVENT_ID = "{eventId}"

    /**
     * Creates a PayloadBuilder instance with preformatted payload template.
     * 
     * @param context Android context for accessing device info and advertising ID
     * @param country Country code for the request
     * @return PayloadBuilder instance ready to build payloads
     */
    suspend fun create(
      context: Context,
      country: String,
      trackingFieldResolver: TrackingFieldResolver
    ): PayloadBuilder {
      // Device info and advertising ID are read once here. Payloads from this instance keep these
      // values even if they later change.
      val deviceInfo = DeviceInfoProvider.instance(context).getDeviceInfo()
      val advertisingIdProvider = AdvertisingIdProvider.instance(context)
      val advertisingIdData = advertisingIdProvider.getAdvertisingId()

      // This must equal PLACEHOLDER_EVENT_ID. The placeholder is stored as auctionId, so it ends
      // up in the template for the build methods to replace.
      val template = "{eventId}"
      val fallbackSnapshot = LegacyTrackerSnapshot(
        auctionId = template,
        adUnitId = "",
        deviceModel = deviceInfo.model,
        deviceOS = deviceInfo.os,
        osVersion = deviceInfo.osVersion,
        country = country,
        deviceIFV = null,
        deviceIFA = advertisingIdData.advertisingId
      )

      // The snapshot is registered under the placeholder key only long enough to build the
      // template, then cleared, so it does not remain in the resolver afterwards.
      trackingFieldResolver.setLegacyTrackerSnapshot(template, fallbackSnapshot)
      val payloadTemplate = trackingFieldResolver.buildPayload(template)
      trackingFieldResolver.clearLegacyTrackerSnapshot(template)

      return PayloadBuilder(payloadTemplate)
    }
  }
}
