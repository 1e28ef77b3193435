/*
 * Gathers several unrelated roles in one class. A type tag and three untyped slots (first, second,
 * third) hold each role's objects. Each constructor fills the slots for one role, and each method
 * casts those slots back to the types it needs, so a method only works on an instance built by the
 * matching constructor. The roles are battery readings from the sticky battery broadcast and
 * BatteryManager, forwarding Tappx rewarded-video events to AdMob mediation callbacks, decoding
 * and re-encrypting an SDK secret into TappDeviceInfo, reflective SSLSocket method calls,
 * task-config JSON parsing, and location-settings polling with listener notification. No method
 * synchronizes access to the slots except the listener loop in refreshLocationState.
 */
package com.cyleren

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.util.Base64
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Tasks
import com.tappx.sdk.adapters.AdmobRewardedRenderer
import com.tappx.sdk.android.TappxAdError
import com.tappx.sdk.android.TappxRewardedVideo
import com.tappx.sdk.android.TappxRewardedVideoListener
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.net.ssl.SSLSocket
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements M8 through a() and TappxRewardedVideoListener through the onRewardedVideo callbacks;
 * the other methods are plain helpers that read the slots.
 */
class BatteryStatusReader : com.tappx.icons.M8, TappxRewardedVideoListener {
    /**
     * Role tag set by each constructor; only the (type) constructor and toString branch on it.
     */
    @JvmField
    val type: Int

    /**
     * Its meaning depends on the role: for example the Application-independent BatteryManager, the
     * rewarded-ad callback stored after a load, a method name, or the last location snapshot.
     */
    @JvmField
    var first: Any? = null

    /**
     * Its meaning depends on the role: for example the support checker for battery properties, the
     * ad renderer, parameter types, a cached TappDeviceInfo, or the listener list.
     */
    @JvmField
    var second: Any? = null

    /**
     * Its meaning depends on the role: for example the Application used by getBatteryIntent, the
     * ad load callback, an expected return type, or a record store.
     */
    @JvmField
    var third: Any? = null

    /**
     * Leaves second null; callers needing it must set it afterwards.
     */
    constructor(type: Int, third: Any?, first: Any?) {
        this.type = type
        this.third = third
        this.first = first
    }

    constructor(third: Any?, first: Any?, second: Any?, type: Int) {
        this.type = type
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * Type 14 leaves every slot null; any other type prepares the all-false snapshot and listener
     * list that refreshLocationState compares against and notifies.
     */
    constructor(type: Int) {
        this.type = type
        when (type) { 14 -> { } else -> {
            first = LocationSettingsSnapshot(false, false, false)
            second = ArrayList<LocationStateListener>()
        }}
    }

    /**
     * Fixes type 10 and stores the three objects that a() reads back.
     */
    constructor(tappxState: com.tappx.icons.V4, tappxSource: com.tappx.a.x4, context: Context) {
        type = 10
        second = tappxState
        third = tappxSource
        first = context
    }

    /**
     * Fixes type 11; first stays null until onRewardedVideoLoaded stores the callback returned by
     * onSuccess.
     */
    constructor(renderer: AdmobRewardedRenderer, loadCallback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>) {
        type = 11
        second = renderer
        third = loadCallback
    }

    constructor(display: com.google.firebase.inappmessaging.display.internal.g, loader: kotlin.reflect.jvm.internal.impl.load.kotlin.e) {
        type = 17
        third = loader
        first = display
        second = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Type 12 replaces every en dash in salt with an ASCII hyphen, so "a–b" is stored as "a-b";
     * value goes to first and token to third.
     */
    constructor(token: String, salt: String, value: String) {
        type = 12
        third = token
        first = value
        second = salt.replace('–', '-')
    }

    /**
     * Both function arguments are cast to k when stored, so arguments of another class throw
     * ClassCastException here.
     */
    constructor(third: Any?, firstFunction: kotlin.jvm.functions.d, secondFunction: kotlin.jvm.functions.d, channel: kotlinx.coroutines.channels.a_2) {
        type = 18
        this.third = third
        first = firstFunction as kotlin.jvm.internal.k
        second = secondFunction as kotlin.jvm.internal.k
    }

    /**
     * Type 13 stores addresses in third, attrs in first and customOptions in second, the layout
     * that toString and lookupValue read back.
     */
    constructor(list: List<*>, attrs: io.grpc.Attributes, customOptions: Array<Array<Any?>>) {
        type = 13
        com.google.common.base.b.h(list, "addresses are not set")
        third = list
        com.google.common.base.b.h(attrs, "attrs")
        first = attrs
        com.google.common.base.b.h(customOptions, "customOptions")
        second = customOptions
    }

    /**
     * Calls the state's N, then gets the list and count and hands them with the context to l4.a,
     * then calls the source with the context; it needs the slots set by the type-10 constructor.
     */
    override fun a() {
        val tappxState = second as com.tappx.icons.V4
        com.tappx.icons.V4.N(tappxState)
        val tappxSource = third as com.tappx.a.x4
        val list = tappxSource.a()
        val count = com.tappx.icons.V4.p(tappxState)
        val context = first as Context
        com.tappx.a.l4.a(list, null, count, null, context)
        tappxSource.a(context, 8398, null)
    }

    /**
     * The when has no else, so adding a WindowType value forces this mapping to be extended;
     * rolling windows come from third, fixed from first and event-based from second.
     */
    fun pickWindow(config: RateLimitConfig): androidx.core.app.A {
        return when (config.windowType) {
            WindowType.ROLLING_WINDOW -> third as RollingWindowCounter
            WindowType.FIXED_WINDOW -> first as WindowCounter
            WindowType.EVENT_BASED -> second as WindowCounter
        }
    }

    /**
     * Null means no sticky battery intent; a missing extra counts as present (true).
     */
    @JvmName("isBatteryPresent")
    fun isBatteryPresent(): Boolean? {
        val intent = this.getBatteryIntent()
        var present: Boolean? = null
        if (intent != null) {
            present = intent.getBooleanExtra("present", true)
        }
        return present
    }

    @JvmName("getPlugType")
    fun getPlugType(): Int? {
        val intent = this.getBatteryIntent()
        var plugType: Int? = null
        if (intent != null) {
            plugType = intent.getIntExtra("plugged", -1)
        }
        return plugType
    }

    @JvmName("getLevel")
    fun getLevel(): Int? {
        val intent = this.getBatteryIntent()
        var level: Int? = null
        if (intent != null) {
            level = intent.getIntExtra("level", -1)
        }
        return level
    }

    @JvmName("getStatus")
    fun getStatus(): Int? {
        val intent = this.getBatteryIntent()
        var status: Int? = null
        if (intent != null) {
            status = intent.getIntExtra("status", -1)
        }
        return status
    }

    @JvmName("getHealth")
    fun getHealth(): Int? {
        val intent = this.getBatteryIntent()
        var health: Int? = null
        if (intent != null) {
            health = intent.getIntExtra("health", -1)
        }
        return health
    }

    @JvmName("getTemperature")
    fun getTemperature(): Int? {
        val intent = this.getBatteryIntent()
        var temperature: Int? = null
        if (intent != null) {
            temperature = intent.getIntExtra("temperature", -1)
        }
        return temperature
    }

    @JvmName("getScale")
    fun getScale(): Int? {
        val intent = this.getBatteryIntent()
        var scale: Int? = null
        if (intent != null) {
            scale = intent.getIntExtra("scale", -1)
        }
        return scale
    }

    @JvmName("getVoltage")
    fun getVoltage(): Int? {
        val intent = this.getBatteryIntent()
        var voltage: Int? = null
        if (intent != null) {
            voltage = intent.getIntExtra("voltage", -1)
        }
        return voltage
    }

    @JvmName("getTechnology")
    fun getTechnology(): String? {
        val intent = this.getBatteryIntent()
        var technology: String? = null
        if (intent != null) {
            technology = intent.getStringExtra("technology")
        }
        return technology
    }

    // Reads the sticky battery broadcast without registering a receiver
    @JvmName("getBatteryIntent")
    fun getBatteryIntent(): Intent? {
        val intentFilter = IntentFilter("android.intent.action.BATTERY_CHANGED")
        // Requires third to be an Application; registerReceiver with a null receiver only returns
        // the current sticky intent and registers nothing.
        return (third as Application).registerReceiver(null, intentFilter)
    }

    @JvmName("getChargeCounter")
    fun getChargeCounter(): Long? {
        // Returns null when the checker in second reports no support or when first holds no
        // BatteryManager; otherwise it reads the long property with id 1.
        val supported = (second as androidx.constraintlayout.core.parser.h).b()
        var chargeCounter: Long? = null
        if (supported) {
            val batteryManager = first as BatteryManager?
            if (batteryManager != null) {
                chargeCounter = batteryManager.getLongProperty(1)
            }
        }
        return chargeCounter
    }

    @JvmName("getCurrentAverage")
    fun getCurrentAverage(): Long? {
        // Same guards as getChargeCounter but reads property id 3.
        val supported = (second as androidx.constraintlayout.core.parser.h).b()
        var currentAverage: Long? = null
        if (supported) {
            val batteryManager = first as BatteryManager?
            if (batteryManager != null) {
                currentAverage = batteryManager.getLongProperty(3)
            }
        }
        return currentAverage
    }

    @JvmName("getCurrentNow")
    fun getCurrentNow(): Long? {
        // Same guards as getChargeCounter but reads property id 2.
        val supported = (second as androidx.constraintlayout.core.parser.h).b()
        var currentNow: Long? = null
        if (supported) {
            val batteryManager = first as BatteryManager?
            if (batteryManager != null) {
                currentNow = batteryManager.getLongProperty(2)
            }
        }
        return currentNow
    }

    @JvmName("getEnergyCounter")
    fun getEnergyCounter(): Long? {
        // Same guards as getChargeCounter but reads property id 5.
        val supported = (second as androidx.constraintlayout.core.parser.h).b()
        var energyCounter: Long? = null
        if (supported) {
            val batteryManager = first as BatteryManager?
            if (batteryManager != null) {
                energyCounter = batteryManager.getLongProperty(5)
            }
        }
        return energyCounter
    }

    @JvmName("getCycleCount")
    fun getCycleCount(): Int? {
        // Guarded by the checker's l() rather than b(), and read from the sticky intent instead of
        // BatteryManager; -1 means the extra is absent.
        val supported = (second as androidx.constraintlayout.core.parser.h).l()
        var cycleCount: Int? = null
        if (supported) {
            val intent = this.getBatteryIntent()
            if (intent != null) {
                cycleCount = intent.getIntExtra("android.os.extra.CYCLE_COUNT", -1)
            }
        }

        return cycleCount
    }

    override fun onRewardedVideoClosed(video: TappxRewardedVideo) {
        // first is null until a load succeeds, so events before that are dropped; the renderer's
        // a() still runs on every close.
        val callback = (first as MediationRewardedAdCallback?)
        if (callback != null) {
            callback.onAdClosed()
        }
        AdmobRewardedRenderer.a(second as AdmobRewardedRenderer)
    }

    override fun onRewardedVideoLoadFailed(video: TappxRewardedVideo, error: TappxAdError) {
        // The renderer converts the Tappx error into an AdError, which is reported to the load
        // callback held in third.
        val adError = AdmobRewardedRenderer.b(second as AdmobRewardedRenderer, error)
        (third as MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>).onFailure(adError)
    }

    override fun onRewardedVideoLoaded(video: TappxRewardedVideo) {
        // Stores the show-time callback that every later event handler reads from first.
        first = (third as MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>).onSuccess(second as AdmobRewardedRenderer)
    }

    override fun onRewardedVideoPlaybackFailed(video: TappxRewardedVideo) {
        val callback = (first as MediationRewardedAdCallback?)
        if (callback != null) {
            // Reports a fixed AdError with code 5, the message "Playback error" and the domain
            // string shown.
            callback.onAdFailedToShow(AdError(5, "Playback error", "com.tappx.mediation.google"))
        }
    }

    override fun onRewardedVideoCompleted(video: TappxRewardedVideo) {
        // Completion is reported before the reward, and both calls are skipped when no callback is
        // stored.
        val callback = (first as MediationRewardedAdCallback?)
        if (callback != null) {
            callback.onVideoComplete()
            (first as MediationRewardedAdCallback).onUserEarnedReward(com.tappx.sdk.adapters.d())
        }
    }

    override fun onRewardedVideoStart(video: TappxRewardedVideo) {
        // Reports open, then video start, then an impression, in that order.
        val callback = (first as MediationRewardedAdCallback?) ?: return
        callback.onAdOpened()
        (first as MediationRewardedAdCallback).onVideoStart()
        (first as MediationRewardedAdCallback).reportAdImpression()
    }

    override fun onRewardedVideoClicked(video: TappxRewardedVideo) {
        val callback = (first as MediationRewardedAdCallback?)
        if (callback != null) {
            callback.reportAdClicked()
        }
    }

    /**
     * Each event counts the latch in second down exactly once; the early return after the payload
     * match keeps a matching payload from counting down twice.
     */
    fun onStreamEvent(event: ThreadUtils) {
        val isPayload = event is PayloadEvent
        val flag = first as Ref.BooleanRef
        if (isPayload) {
            val payloadEvent = event as PayloadEvent
            val text = String(payloadEvent.payload, Charsets.UTF_8)
            // A payload matching "FBWasLive" under p_2.J clears the flag in first; other payloads
            // leave it unchanged.
            if (kotlin.text.p_2.J(text, "FBWasLive", false)) {
                flag.element = false
                (second as CountDownLatch).countDown()
                return
            }
        }

        // A failure event also clears the flag, while any other event only releases the latch.
        if (event is FailureEvent) {
            flag.element = false
        }

        (second as CountDownLatch).countDown()
    }

    override fun toString(): String {
        // Only type 13 gets a field-by-field description of addrs, attrs and customOptions; every
        // other type falls back to the default Object string.
        when (type) { 13 -> {
            val helper = com.google.common.base.b.w(this)
            helper.f(third as List<*>, "addrs")
            helper.f(first as io.grpc.Attributes, "attrs")
            helper.f(Arrays.deepToString(second as Array<Array<Any?>>), "customOptions")
            return helper.toString()
        }
        else -> {
        }
    }

    return super.toString()
}

    // A secret of eight '&'-separated Base64 parts is an AES key followed by the encrypted fields;
    // anything else is decrypted into a JSON document
    fun parseConfig(secretString: String): SecretResult {
        // Stays empty if old-format decryption throws, which makes the old branch yield null.
        var sdkConfig = ""
        val holder = first as com.google.firebase.messaging.n
        // The split keeps empty parts, so a string with exactly seven '&' characters takes the new
        // path even if some parts are empty.
        val isNewFormat = secretString.split("&").toTypedArray().size == 8
        val tappDeviceInfo: TappDeviceInfo?

        if (isNewFormat) {
            tappDeviceInfo = try {
                val parts = secretString.split("&").toTypedArray()
                // Part 0 is the key; parts 1 to 7 hold clientId, secret, hmac, code, apiUrl,
                // dataUrl and sentryUrl, in that order.
                val keyBytes = Base64.decode(parts[0], 2)
                val encryptedClientId = Base64.decode(parts[1], 2)
                val encryptedSecret = Base64.decode(parts[2], 2)
                val encryptedHmac = Base64.decode(parts[3], 2)
                val encryptedCode = Base64.decode(parts[4], 2)
                val encryptedApiUrl = Base64.decode(parts[5], 2)
                val encryptedDataUrl = Base64.decode(parts[6], 2)
                val encryptedSentryUrl = Base64.decode(parts[7], 2)

                val clientId = com.google.firebase.crashlytics.internal.settings.b.r(keyBytes, encryptedClientId)
                val secret = com.google.firebase.crashlytics.internal.settings.b.r(keyBytes, encryptedSecret)
                val hmac = com.google.firebase.crashlytics.internal.settings.b.r(keyBytes, encryptedHmac)
                val code = com.google.firebase.crashlytics.internal.settings.b.r(keyBytes, encryptedCode)
                val apiUrl = com.google.firebase.crashlytics.internal.settings.b.r(keyBytes, encryptedApiUrl)
                val dataUrl = com.google.firebase.crashlytics.internal.settings.b.r(keyBytes, encryptedDataUrl)
                val sentryUrl = com.google.firebase.crashlytics.internal.settings.b.r(keyBytes, encryptedSentryUrl)

                // Arguments follow the TappDeviceInfo order (hmac, clientId, secret, code,
                // sentryUrl, tutelaApiKey, apiUrl, dataUrl); the new format carries no
                // tutelaApiKey.
                TappDeviceInfo(String(hmac, Charsets.UTF_8), String(clientId, Charsets.UTF_8), String(secret, Charsets.UTF_8), String(code, Charsets.UTF_8), String(sentryUrl, Charsets.UTF_8), "", String(apiUrl, Charsets.UTF_8), String(dataUrl, Charsets.UTF_8))
            } catch (e: Exception) {
                e.toString()
                run {
                    // The listed crypto exceptions and IllegalBlockSizeException make the result
                    // null; any other exception, such as bad Base64, propagates to the caller.
                    if (e is NoSuchPaddingException || e is NoSuchAlgorithmException || e is InvalidKeyException || e is BadPaddingException || e is InvalidAlgorithmParameterException) {
                    } else {
                        if (e !is IllegalBlockSizeException) {
                            throw e
                        }
                    }
                }
                null
            }
        } else {
            try {
                // Only IllegalArgumentException and IllegalBlockSizeException are absorbed here;
                // other exceptions from l() propagate.
                sdkConfig = (this.third as com.google.firebase.crashlytics.internal.settings.b).l(secretString)
            } catch (ex: IllegalArgumentException) {
                ex.localizedMessage
            } catch (ex: IllegalBlockSizeException) {
                ex.localizedMessage
            }

            tappDeviceInfo = if (sdkConfig.length != 0) {
                // Expects a "client" object with hmac, id, secret, code and sentryUrl plus an
                // optional tutelaApiKey, and an "endpoints" object with api and data; a missing
                // required key throws JSONException out of this method.
                val clientJson = JSONObject(sdkConfig)
                val clientData = clientJson.getJSONObject("client")
                val endpointsData = clientJson.getJSONObject("endpoints")

                TappDeviceInfo(
                    clientData.getString("hmac"),
                    clientData.getString("id"),
                    clientData.getString("secret"),
                    clientData.getString("code"),
                    clientData.getString("sentryUrl"),
                    clientData.optString("tutelaApiKey"),
                    endpointsData.getString("api"),
                    endpointsData.getString("data")
                )
            } else {
                null
            }
        }

        tappDeviceInfo.toString()

        if (isNewFormat && tappDeviceInfo != null && !kotlin.text.p_2.J(tappDeviceInfo.dataUrl, "https://data-api", false)) {
            // Swaps the api and data endpoints and encrypts the fields again under a fresh AES key
            val clientData = TappDeviceInfo(tappDeviceInfo.hmac, tappDeviceInfo.clientId, tappDeviceInfo.secret, tappDeviceInfo.code, tappDeviceInfo.sentryUrl, tappDeviceInfo.tutelaApiKey, tappDeviceInfo.dataUrl, tappDeviceInfo.apiUrl)

            clientData.toString()
            var remoteConfig: String?

            try {
                val secureRandom = SecureRandom()
                val keygen = KeyGenerator.getInstance("AES")
                // A new 256-bit key is drawn on every call, so the same input yields different
                // output strings each time.
                keygen.init(256, secureRandom)
                val keyBytes = keygen.generateKey().encoded

                // The charset comes from the holder in first, so the field bytes depend on that
                // object's e_3.
                val charset = holder.e_3 as Charset
                val clientIdBytes = com.google.firebase.crashlytics.internal.settings.b.w(keyBytes, clientData.clientId.toByteArray(charset))
                val secretBytes = com.google.firebase.crashlytics.internal.settings.b.w(keyBytes, clientData.secret.toByteArray(charset))
                val hmacBytes = com.google.firebase.crashlytics.internal.settings.b.w(keyBytes, clientData.hmac.toByteArray(charset))
                val codeBytes = com.google.firebase.crashlytics.internal.settings.b.w(keyBytes, clientData.code.toByteArray(charset))
                val apiUrlBytes = com.google.firebase.crashlytics.internal.settings.b.w(keyBytes, clientData.apiUrl.toByteArray(charset))
                val dataUrlBytes = com.google.firebase.crashlytics.internal.settings.b.w(keyBytes, clientData.dataUrl.toByteArray(charset))
                val sentryUrlBytes = com.google.firebase.crashlytics.internal.settings.b.w(keyBytes, clientData.sentryUrl.toByteArray(charset))

                // Uses the same eight-part order as the input, so the result parses again through
                // the new-format branch and then yields dataUrl equal to the old apiUrl.
                remoteConfig = kotlin.String.format(
                        Locale.US,
                        "%s&%s&%s&%s&%s&%s&%s&%s",
                        Base64.encodeToString(keyBytes, 2),
                        Base64.encodeToString(clientIdBytes, 2),
                        Base64.encodeToString(secretBytes, 2),
                        Base64.encodeToString(hmacBytes, 2),
                        Base64.encodeToString(codeBytes, 2),
                        Base64.encodeToString(apiUrlBytes, 2),
                        Base64.encodeToString(dataUrlBytes, 2),
                        Base64.encodeToString(sentryUrlBytes, 2)
                )
            } catch (e: Exception) {
                e.toString()
                run {
                    if (e is NoSuchPaddingException || e is NoSuchAlgorithmException || e is InvalidKeyException || e is BadPaddingException) {
                    } else {
                        if (e !is IllegalBlockSizeException) {
                            throw e
                        }
                    }
                }
                // The swapped clientData is still returned even when encryption fails and the
                // config string is null.
                remoteConfig = null
            }

            return SecretResult(remoteConfig, clientData)
        } else {
            // Returns the input secret with the decoded info, or with null info when decoding
            // failed.
            return SecretResult(secretString, tappDeviceInfo)
        }
    }

    fun findMethod(clazz: Class<*>): Method? {
        // first holds the method name and second the parameter types; third, if set, must accept
        // the method's return type, for example a third of Object accepts any reference return
        // type.
        var method = findPublicMethod(clazz, first as String?, second as Array<Class<*>>)
        if (method != null) {
            val returnType = third as Class<*>?
            if (returnType != null && !returnType.isAssignableFrom(method.returnType)) {
                method = null
            }
        }
        return method
    }

    /**
     * Unwraps reflection errors: a RuntimeException thrown by the method is rethrown as is, and
     * any other throwable is wrapped in an AssertionError.
     */
    fun invokeSocketMethod(socket: SSLSocket, vararg args: Any?): Any? {
        return try {
            this.invokeOnSocket(socket, *args)
        } catch (e: InvocationTargetException) {
            val target = e.targetException
            if (target is RuntimeException) {
                throw target
            } else {
                val error = AssertionError("Unexpected exception")
                error.initCause(target)
                throw error
            }
        }
    }

    /**
     * A missing or inaccessible method makes this a no-op, while an exception thrown by the method
     * is unwrapped as in invokeSocketMethod.
     */
    fun invokeIfPresent(socket: SSLSocket, vararg args: Any?) {
        try {
            val method = this.findMethod(socket.javaClass)
            if (method != null) {
                try {
                    method.invoke(socket, *args)
                } catch (e: IllegalAccessException) {
                    // Inaccessible methods are skipped like missing ones
                }
            }
        } catch (e: InvocationTargetException) {
            val target = e.targetException
            if (target is RuntimeException) {
                throw target
            }
            val error = AssertionError("Unexpected exception")
            error.initCause(target)
            throw error
        }
    }

    fun lookupValue(): Any? {
        // Scans the customOptions pairs in second in order and returns the value of the first
        // whose key equals io.grpc.M.c; null means no match or a stored null value.
        val key = io.grpc.M.c
        for (option in second as Array<Array<Any?>>) {
            if (key == option[0]) {
                return option[1]
            }
        }

        return null
    }

    fun invokeOnSocket(socket: SSLSocket, vararg args: Any?): Any? {
        val method = this.findMethod(socket.javaClass)
        // Unlike invokeIfPresent, a missing method is an AssertionError here.
        if (method == null) {
            throw AssertionError("Method " + first as String? + " not supported for object " + socket)
        } else {
            try {
                return method.invoke(socket, *args)
            } catch (e: IllegalAccessException) {
                // An IllegalAccessException is wrapped as an AssertionError that keeps the
                // original as its cause.
                val error = AssertionError("Unexpectedly could not call: " + method)
                error.initCause(e)
                throw error
            }
        }
    }

    fun collectMatches(): ArrayList<RecordEntry> {
        // The store in third is queried with the query in second and two empty lists; the result
        // must be an ArrayList of StoredRecord or the cast throws.
        val records = (third as RecordStore).query(second as RecordQuery, emptyList(), emptyList())
        val matches = ArrayList<RecordEntry>()
        for (record in records as ArrayList<StoredRecord>) {
            // The converter in first may return null, and such records are dropped while the order
            // of the rest is kept.
            val entry = ((this.first as com.criteo.mediation.google.advancednative.e).e(record) as RecordEntry?)
            if (entry != null) {
                matches.add(entry)
            }
        }
        return matches
    }

    @Throws(JSONException::class)
    fun parseTasks(json: JSONObject?, default: TaskConfig, source: TaskSource, options: TaskOptions): TaskConfig {
        // A null document returns the default unchanged.
        if (json == null) return default

        if (json.optJSONArray("tasks") == null) {
            "JSONObject is missing mandatory data: ".plus(json.toString(4))
        }

        // Without a "tasks" array, tasks stays null and the default's tasks are used.
        val taskArray = json.optJSONArray("tasks")
        val configJson = json.optJSONObject("task_config")

        val parser = first as NetworkMonitor

        // Any failure while mapping cross-task delays, including a non-object entry, gives an
        // empty CrossTaskDelays instead of failing the whole parse.
        val crossTaskDelays: CrossTaskDelays = try {
            val jsonArray = configJson?.optJSONArray("cross_task_delays")
            if (jsonArray == null) {
                CrossTaskDelays()
            } else {
                val list = (0 until jsonArray.length()).map { i ->
                    val jsonObject = jsonArray.getJSONObject(i)
                    (parser.delayMapper as CrossTaskDelayMapper).map(jsonObject)
                }

                CrossTaskDelays(list)
            }
        } catch (ex: Exception) {
            CrossTaskDelays()
        }

        val taskMapper = third as TaskMapper
        var tasks: List<ScheduledTask>? = null
        if (taskArray != null) {
            // A JSONException on any entry discards every task parsed so far, so the default's
            // tasks are used; null results from the mapper only skip that entry.
            try {
                val parsed = ArrayList<ScheduledTask>()
                val length = taskArray.length()
                for (i in 0 until length) {
                    val task = taskMapper.map(taskArray.getJSONObject(i), source, options)
                    if (task != null) {
                        parsed.add(task)
                    }
                }
                tasks = parsed
            } catch (je: JSONException) {
                taskMapper.component.getErrorReporter()
            }
        }

        // When the key is absent, the default's flag is kept.
        val useTelephonyCallState = json.optBoolean("use_telephony_call_state", default.useTelephonyCallState)

        return TaskConfig(crossTaskDelays, tasks ?: default.tasks, useTelephonyCallState)
    }

    fun getSdkConfig(): TappDeviceInfo? {
        // The cached info in second is returned without reading storage again.
        if (this.second != null) {
            return this.second as TappDeviceInfo?
        } else {
            // Reads "sdk_secret" from the store in third and decodes it with the
            // BatteryStatusReader in first; only deviceInfo is used, and the rewritten string is
            // dropped.
            val remoteConfig = (this.third as NetworkMonitor).getString("sdk_secret", null)
            if (remoteConfig != null) {
                val config = (this.first as BatteryStatusReader).parseConfig(remoteConfig).deviceInfo
                // A null result is not cached, so later calls retry the decode.
                if (config != null) {
                    this.second = config
                }
            }

            return this.second as TappDeviceInfo?
        }
    }

    fun refreshLocationState() {
        val provider = third as FusedLocationDataSource
        val locationRequest = LocationRequest()
        locationRequest.setPriority(105)
        val locationSettingsRequest = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()

        val task = provider.settingsClient.checkLocationSettings(locationSettingsRequest)

        var responseState = LocationSettingsSnapshot()
        try {
            // Blocks the calling thread for up to 30 seconds; a timeout, failure or interruption
            // leaves the no-argument snapshot in place.
            val response = Tasks.await<LocationSettingsResponse>(task, 30L, TimeUnit.SECONDS)
            response.toString()
            val locationSettingsStates = response.locationSettingsStates
            if (locationSettingsStates != null) {
                responseState = LocationSettingsSnapshot(
                        locationSettingsStates.isLocationUsable,
                        locationSettingsStates.isGpsUsable,
                        locationSettingsStates.isNetworkLocationUsable
                )
            }
        } catch (e: Exception) {
        }

        responseState.toString()
        (first as LocationSettingsSnapshot).toString()

        // Listeners are notified only when isLocationUsable changes; a change in GPS or network
        // usability alone is neither stored nor reported.
        if (responseState == first as LocationSettingsSnapshot || responseState.isLocationUsable == (first as LocationSettingsSnapshot).isLocationUsable) {
            return
        }

        // The new snapshot is stored before the listeners run, so a listener that reads first sees
        // the new state.
        first = responseState
        responseState.toString()

        // Listeners run while the lock on the list is held, so code that adds or removes listeners
        // on another thread under the same lock waits until notification finishes.
        synchronized(this.second as ArrayList<*>) {
            for (listener in this.second as ArrayList<LocationStateListener>) {
                listener.onLocationStateChanged()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): SubchannelArgsBuilder {
            val builder = SubchannelArgsBuilder()
            builder.attrs = io.grpc.Attributes.EMPTY
            builder.customOptions = java.lang.reflect.Array.newInstance(Any::class.java, 0, 2) as Array<Array<Any?>>
            return builder
        }

        // Walks up to the first public class and returns the method only if it is public too
        @JvmStatic
        fun findPublicMethod(clazz: Class<*>?, name: String?, parameterTypes: Array<Class<*>>): Method? {
            // A null class, reached by walking past Object, returns null.
            var method: Method? = null
            if (clazz != null) {
                val modifiers: Int
                try {
                    if ((clazz.modifiers and 1) == 0) {
                        // Recursion continues up through each superclass until one passes the
                        // check.
                        return findPublicMethod(clazz.superclass, name, parameterTypes)
                    }
                    // getMethod also finds public methods that the class inherits; a
                    // NoSuchMethodException returns null.
                    method = clazz.getMethod(name, *parameterTypes)
                    modifiers = method.modifiers
                } catch (e: NoSuchMethodException) {
                    return method
                }
                if ((modifiers and 1) != 0) {
                    return method
                }
            }
            return null
        }
    }
}
