/*
 * Drives one fetch of a remote configuration and falls back to the stored copy when fetching is
 * not allowed or fails. fetchConfig keeps the callback and hands the request to ConfigExecutor.
 * The outcome comes back through onRequestResult, where handleRawConfig decodes, saves, applies
 * and announces the raw data. Subclasses supply decoding, validation, expiry and how decoded data
 * is applied. result starts as SUCCESS, and only setFailureAndStop changes it.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.MibeFen

import java.io.UnsupportedEncodingException

import kotlinx.coroutines.Dispatchers

import org.json.JSONException

abstract class ConfigLoader(
    private val configParams: ConfigServiceParams,
) : ConfigService {
    var result: FetchResult = FetchResult.SUCCESS
    var callback: ConfigCallback? = null

    override suspend fun fetchConfig(callback: ConfigCallback): FetchResult {
        if (canFetch()) {
            this.callback = callback
            try {
                ConfigExecutor.execute(
                    configParams.config,
                    { requestResult, rawData, data -> onRequestResult(requestResult, rawData, data) }
                )
            } catch (e: Exception) {
                AdLogger.logError(e)
                handleFailure()
            }
        } else if (!shouldSkipFetch()) {
            fallbackOnError()
        }
        return result
    }

    override fun clearCallback() {
        callback = null
    }

    fun onRequestResult(result: RequestResult, rawData: String?, data: Any?) {
        when (result) {
            RequestResult.SUCCESS -> {
                // A success without a body is handled like a failure; results other than the three
                // listed are ignored.
                rawData?.let { handleRawConfig(it) } ?: handleFailure()
            }
            RequestResult.FAILURE -> handleFailure()
            RequestResult.FAILURE_AND_STOP -> setFailureAndStop()
            else -> {}
        }
    }

    abstract fun shouldSkipFetch(): Boolean

    open fun setFailureAndStop() {
        result = FetchResult.FAILURE_AND_STOP
    }

    abstract fun onConfigReady()

    abstract fun applyDecodedData(decodedStreamInMemoryData: String?)

    abstract fun isExpired(): Boolean

    @Throws(UnsupportedEncodingException::class, JSONException::class)
    abstract fun decodeRawData(rawData: String): String

    abstract fun isValidData(decodedData: String): Boolean

    abstract fun onConfigStored()

    fun getConfigParams(): ConfigServiceParams = configParams

    fun hasStoredConfig(): Boolean = PrefsStore.get().getBoolean(configParams.prefKey, false)

    abstract fun isDataStored(): Boolean

    fun hasPrefFlag(configPrefKey: String): Boolean = PrefsStore.get().getBoolean(configPrefKey, false)

    fun fallbackOnError() {
        try {
            // Passing null asks the subclass to apply data without a new download; if that throws,
            // loading stops.
            applyDecodedData(null)
        } catch (e: Exception) {
            setFailureAndStop()
        }
    }

    fun handleFailure() {
        // Without a stored config there is nothing to fall back on, so the result becomes
        // FAILURE_AND_STOP.
        if (hasStoredConfig()) {
            fallbackOnError()
        } else {
            setFailureAndStop()
        }
    }

    fun handleRawConfig(rawData: String) {
        // Saving happens inside parseConfig, before applying, readiness and the final callback; a
        // null parse result still reaches applyDecodedData.
        val decoded = parseConfig(rawData)
        applyDecodedData(decoded)
        onConfigReady()
        checkRequiredFlags()
    }

    fun canFetch(): Boolean {
        val isAllowed =
            ClassPresenceChecker.isAllowedIn(
                MibeFen.getContext(),
                SdkSettings.allowlist
            )
        // Requires the allowlist. Then any one of these suffices: no stored config, force fetch,
        // or expired.
        return isAllowed && (!hasStoredConfig() || SdkSettings.isForceFetch || isExpired())
    }

    fun parseConfig(rawData: String): String? {
        if (rawData.isEmpty()) return null
        return try {
            val decodeData = decodeRawData(rawData)
            // Empty or invalid decoded data is neither saved nor announced, but it is still
            // returned; valid data that is already stored skips the save but still calls
            // onConfigStored.
            if (decodeData.isNotEmpty() && isValidData(decodeData)) {
                if (!isDataStored()) {
                    PrefsStore.get().saveData(
                        configParams.dataKey,
                        decodeData,
                        configParams.prefKey,
                        configParams.extraKey,
                    )
                }
                onConfigStored()
            }
            decodeData
        } catch (e: JSONException) {
            AdLogger.logError(e)
            null
        } catch (e: UnsupportedEncodingException) {
            // Removing prefKey makes hasStoredConfig false afterwards, so a later failure stops
            // instead of falling back.
            PrefsStore.get().remove(configParams.prefKey)
            PrefsStore.get().remove(configParams.extraKey)
            AdLogger.logError(e)
            null
        }
    }

    fun checkRequiredFlags() {
        // A disabled config returns before clearCallback, leaving the callback set.
        if (!configParams.config.isEnabled) return
        val hasConfig = hasPrefFlag("ge_sdk_c_exist")
        val hasBlockList = hasPrefFlag("ge_bl_exist")
        val hasWhiteList = hasPrefFlag("ge_sdk_w_exist")
        // SUCCESS is dispatched on the main dispatcher only when all three flags are stored;
        // either way the callback is then dropped and gets nothing more from this call.
        if (hasConfig && hasBlockList && hasWhiteList) {
            callback?.let {
                ResultDispatcher.dispatch(
                    Dispatchers.Main,
                    it,
                    FetchResult.SUCCESS,
                    this
                )
            }
        }
        clearCallback()
    }
}
