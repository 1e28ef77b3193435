/*
 * Gathers unrelated static helpers in the companion of an abstract class whose only abstract
 * member is handleItems. They cover numeric conversion and a hand-written decimal parser, SQLite
 * argument binding, a Room database built once behind a lock and opened with a passphrase produced
 * by a digest, key factory and cipher, caption extraction from SEI payloads, reflection-context
 * construction, JSON parsing and redirect following. Only a few helpers call each other:
 * consumeSeiMessages passes caption payloads to handleCeaPayload, tryParseInt relies on tryParse,
 * and resolveChildContextForClass delegates to resolveChildContext. The shared mutable state is
 * the audioManager field, which getAudioManager reads and writes under the companion's lock, and
 * the database singleton held in TunesDatabase.
 */
package androidx.media3.common.audio

import android.content.Context
import android.media.AudioManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.core.app.A
import androidx.datastore.core.O
import androidx.room.Room
import com.garlano.mytunerlib.TunesDatabase
import com.garlano.mytunerlib.catalog.ValueMapper
import com.garlano.mytunerlib.connectivity.PrefsStore
import com.garlano.mytunerlib.data.config.store.IntentExtras
import com.garlano.mytunerlib.request.EventHub
import com.garlano.mytunerlib.request.model.NavigationRecord
import com.garlano.mytunerlib.request.location.Defaults
import com.garlano.mytunerlib.common.errors.WrappedRuntimeException
import com.tordato.countryradios.screens.regions.detail.RegionDetailUtils
import com.criteo.publisher.logging.LogMessage
import com.google.android.exoplayer2.util.q
import com.google.firebase.crashlytics.internal.model.u0
import com.google.gson.JsonParser
import kotlin.reflect.jvm.internal.o0
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import java.net.URL
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Spliterator
import java.util.Spliterators
import java.util.stream.Stream
import java.util.stream.StreamSupport
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

abstract class MediaUtils {

    abstract fun handleItems(items: ArrayList<*>)

    companion object {
        // Shared, mutable and visible to Java as a plain static field; getAudioManager is the only
        // code here that assigns it, and it does so while holding the companion lock.
        @JvmField
        var audioManager: AudioManager? = null

        @JvmStatic
        fun hasTransport(
            networkCapabilities: NetworkCapabilities,
            transportType: Int
        ): Boolean {
            // Any exception thrown by the platform call is caught and becomes a null result, and
            // comparing with true maps that null to false, so the caller receives a plain Boolean.
            return runCatching {
                networkCapabilities.hasTransport(transportType)
            }.getOrNull() == true
        }

        @JvmStatic
        fun checkViewNotNull(view: View?): Boolean {
            // A null view is reported through a warning log carrying a new NullPointerException
            // and reported as false, so callers can branch instead of crashing.
            if (view == null) {
                Log.w("PreconditionsUtil", NullPointerException("Expected non null value, but null occurs."))
                return false
            }
            return true
        }

        @JvmStatic
        fun asIntList(vararg array: Int): List<Int> {
            // An empty argument list gives the shared empty list from Collections; any other input
            // is passed to com.google.common.primitives.b with the whole range 0 to size, and
            // toIntArray has a fast path for collections of that type.
            return if (array.isEmpty()) Collections.emptyList() else com.google.common.primitives.b(array, 0, array.size)
        }

        /**
         * Binds each argument to its 1-based position in the statement.
         */
        @JvmStatic
        fun bindArgs(statement: androidx.sqlite.db.d, bindArgs: Array<Any?>?) {
            // A null array binds nothing and leaves the statement untouched.
            if (bindArgs == null) {
                return
            }
            // Positions follow array order, so ["a", true, null] binds bindString(1, "a"),
            // bindLong(2, 1) and bindNull(3); an unsupported type throws only after every earlier
            // argument has already been bound.
            bindArgs.forEachIndexed { index, arg ->
                val pos = index + 1 // position is 1 based
                // Float is widened to double and Int, Short and Byte to long, so one SQLite
                // integer or real slot accepts each of them; Boolean is stored as 1 or 0.
                when (arg) {
                    null -> statement.bindNull(pos)
                    is ByteArray -> statement.bindBlob(pos, arg)
                    is Float -> statement.bindDouble(pos, arg.toDouble())
                    is Double -> statement.bindDouble(pos, arg)
                    is Long -> statement.bindLong(pos, arg)
                    is Int -> statement.bindLong(pos, arg.toLong())
                    is Short -> statement.bindLong(pos, arg.toLong())
                    is Byte -> statement.bindLong(pos, arg.toLong())
                    is String -> statement.bindString(pos, arg)
                    is Boolean -> statement.bindLong(pos, if (arg) 1L else 0L)
                    else -> throw IllegalArgumentException("Cannot bind $arg at index $pos Supported " +
                            "types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
                }
            }
        }

        @JvmStatic
        fun checkedCast(value: Long): Int {
            // toInt keeps only the low 32 bits, so the round trip below is false whenever the
            // value lies outside Int's range; for 3000000000 the cast gives -1294967296, which
            // does not equal the input.
            val result = value.toInt()
            com.google.common.base.b.f(result.toLong() == value, "Out of range: %s", value)
            return result
        }

        @JvmStatic
        fun resolveChildContext(
            context: androidx.lifecycle.internal.a_2,
            containingDeclaration: kotlin.reflect.jvm.internal.impl.descriptors.k,
            typeParameterOwner: kotlin.reflect.jvm.internal.impl.load.java.structure.d?,
            typeParametersIndexOffset: Int,
            annotations: Lazy<*>
        ): androidx.lifecycle.internal.a_2 {
            // Both this cast and the one in the else branch throw ClassCastException if the
            // context's fields hold other types.
            val components = context.b_4 as kotlin.reflect.jvm.internal.impl.load.java.lazy.a_2
            // With an owner, a new resolver is built from the context, declaration, owner and
            // index offset; without one, the parent context's resolver is reused unchanged.
            val typeParameterResolver: kotlin.reflect.jvm.internal.impl.load.java.lazy.e = if (typeParameterOwner != null) {
                androidx.media3.extractor.ogg.i(
                    context,
                    containingDeclaration, typeParameterOwner, typeParametersIndexOffset
                )
            } else {
                context.c_3 as kotlin.reflect.jvm.internal.impl.load.java.lazy.e
            }
            // The child shares the parent's components object and receives the annotations as a
            // Lazy, so they are not computed here.
            return androidx.lifecycle.internal.a_2(components, typeParameterResolver, annotations)
        }

        @JvmStatic
        fun resolveChildContextForClass(
            context: androidx.lifecycle.internal.a_2,
            containingDeclaration: kotlin.reflect.jvm.internal.impl.descriptors.f,
            jClass: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.n?,
            mask: Int
        ): androidx.lifecycle.internal.a_2 {
            // When bit 2 of mask is set, jClass is dropped and the parent's resolver is inherited;
            // the offset is always 0 here.
            return resolveChildContext(
                context,
                containingDeclaration,
                if (mask and 2 != 0) null else jClass,
                0,
                lazy(
                    LazyThreadSafetyMode.NONE,
                    o0(8, context, containingDeclaration)
                )
            )
        }

        private const val PAYLOAD_TYPE_CC = 4

        // Used as a sentinel for a payload type or size that ran out of data; -1 cannot arise from
        // adding values that are compared with 0xFF.
        private const val PAYLOAD_TYPE_CC_IS_LENGTH = -1

        private const val COUNTRY_CODE = 0xB5

        private const val PROVIDER_CODE_ATSC = 0x31

        private const val PROVIDER_CODE_DIRECTV = 0x2F

        private const val USER_ID_GA94 = 0x47413934

        private const val USER_DATA_TYPE_CODE_MPEG_CC = 0x3

        // Equals Long.MIN_VALUE + 1; handleCeaPayload compares timeUs against it before calling e
        // on each output.
        private const val TIME_UNSET = -9223372036854775807L

        @JvmStatic
        fun consumeSeiMessages(
            timeUs: Long,
            seiBuffer: q,
            trackOutputs: Array<com.google.android.exoplayer2.extractor.s>
        ) {
            // Each pass handles one SEI message: it reads a type and a size, handles only a
            // supported caption payload, and then jumps to the end of that payload.
            while (seiBuffer.a() > 1) {
                // Parse payloadType.
                var payloadType = 0
                var b: Int
                // Values returned by u() are added while each one equals 0xFF, so 0xFF followed by
                // 0x05 yields a type of 260.
                do {
                    if (seiBuffer.a() == 0) {
                        // Malformed SEI.
                        payloadType = PAYLOAD_TYPE_CC_IS_LENGTH
                        break
                    }
                    b = seiBuffer.u()
                    payloadType += b
                } while (b == 0XFF)

                // Parse payloadSize.
                var payloadSize = 0
                do {
                    if (seiBuffer.a() == 0) {
                        // Malformed SEI.
                        payloadSize = PAYLOAD_TYPE_CC_IS_LENGTH
                        break
                    }
                    b = seiBuffer.u()
                    payloadSize += b
                } while (b == 0XFF)
                // The end position is taken before any payload byte is read, so the later F call
                // skips the whole payload however many bytes the caption handling consumed.
                var nextPayloadPosition = seiBuffer.b_4 + payloadSize
                // The -1 sentinel and a size larger than a() both go to the else branch.
                if (payloadSize != PAYLOAD_TYPE_CC_IS_LENGTH && payloadSize <= seiBuffer.a()) {
                    // Caption handling needs type 4 and at least 8 payload bytes; any other
                    // payload is skipped by the jump below.
                    if (payloadType == PAYLOAD_TYPE_CC
                        && payloadSize >= 8
                    ) {
                        val countryCode = seiBuffer.u()
                        val providerCode = seiBuffer.z()
                        var userIdentifier = 0
                        // userIdentifier is read only for the ATSC provider code and stays 0
                        // otherwise, which is why the extra GA94 check below applies only to ATSC.
                        if (providerCode == PROVIDER_CODE_ATSC) {
                            userIdentifier = seiBuffer.g()
                        }
                        val userDataTypeCode = seiBuffer.u()
                        if (providerCode == PROVIDER_CODE_DIRECTV) {
                            // Skip one byte.
                            seiBuffer.G(1)
                        }
                        // A payload is accepted only when the country code, one of the two
                        // provider codes and the MPEG caption type code all match.
                        var messageIsSupportedCeaCaption = countryCode == COUNTRY_CODE && (providerCode == PROVIDER_CODE_ATSC || providerCode == PROVIDER_CODE_DIRECTV) && userDataTypeCode == USER_DATA_TYPE_CODE_MPEG_CC
                        if (providerCode == PROVIDER_CODE_ATSC) {
                            messageIsSupportedCeaCaption = messageIsSupportedCeaCaption and (userIdentifier == USER_ID_GA94)
                        }
                        if (messageIsSupportedCeaCaption) {
                            handleCeaPayload(timeUs, seiBuffer, trackOutputs)
                        }
                    }
                } else {
                    // The payload size is missing or larger than the remaining data.
                    com.google.android.exoplayer2.util.a_2.L("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
                    // A malformed payload moves the position to seiBuffer.c rather than to a
                    // computed payload end.
                    nextPayloadPosition = seiBuffer.c
                }
                // Set the position to the expected end of the payload.
                seiBuffer.F(nextPayloadPosition)
            }
        }

        /** Writes the caption payload to each track output.  */
        @JvmStatic
        fun handleCeaPayload(
            timeUs: Long,
            ccDataBuffer: q,
            trackOutputs: Array<com.google.android.exoplayer2.extractor.s>) {
            val firstByte = ccDataBuffer.u()
            // Bit 0x40 of the first byte gates processing; when it is clear nothing more is read
            // and the outputs receive no data.
            val processCcData = firstByte and 0X40 != 0
            if (!processCcData) {
                return
            }
            // Skip one byte.
            ccDataBuffer.G(1)
            // The low five bits give the caption count; a first byte of 0x43 passes the 0x40 test
            // and gives 3 entries, so sampleLength is 9.
            val ccCount = firstByte and 0X1F

            // Each data unit is 3 bytes.
            val sampleLength = ccCount * 3
            // This start position is restored before each output, so every output receives the
            // same sampleLength bytes.
            val sampleStartPosition = ccDataBuffer.b_4
            for (trackOutput in trackOutputs) {
                // Rewind data buffer.
                ccDataBuffer.F(sampleStartPosition)

                trackOutput.b(sampleLength, ccDataBuffer)
                // When timeUs equals TIME_UNSET, b still receives the bytes but e is not called
                // for that output.
                if (timeUs != TIME_UNSET) {
                    trackOutput.e(
                        timeUs,
                        1,
                        sampleLength,
                        0,
                        null
                    )
                }
            }
        }

        @JvmStatic
        fun withAdditionalAnnotations(
            c: androidx.lifecycle.internal.a_2,
            additionalAnnotations: kotlin.reflect.jvm.internal.impl.descriptors.annotations.h
        ): androidx.lifecycle.internal.a_2 {
            // An empty annotation set returns the same context object, so callers can compare the
            // result by identity to see that nothing changed.
            if (additionalAnnotations.isEmpty()) {
                return c
            }
            val annotations = lazy(
                LazyThreadSafetyMode.NONE,
                o0(9, c, additionalAnnotations)
            )
            // The new context shares the parent's components and resolver and differs only in its
            // lazily built annotations.
            val components = c.b_4 as kotlin.reflect.jvm.internal.impl.load.java.lazy.a_2
            val typeParameterResolver = c.c_3 as kotlin.reflect.jvm.internal.impl.load.java.lazy.e
            return androidx.lifecycle.internal.a_2(components, typeParameterResolver, annotations)
        }

        @JvmStatic
        @Synchronized
        fun getAudioManager(context: Context): AudioManager {
            val applicationContext = context.applicationContext
            if (applicationContext != null) {
                // Whenever the application context is non-null, the cached value is cleared here,
                // so the early return below can only reuse a cached manager when that context is
                // null.
                audioManager = null
            }
            if (audioManager != null) {
                return checkNotNull(audioManager)
            }
            // A thread with no looper, or on the main looper, takes the direct path at the end of
            // this method.
            if (Looper.myLooper() != null && Looper.myLooper() != Looper.getMainLooper()) {
                // Off the main looper, create the AudioManager on a background executor and wait for it.
                val constructAudioManagerLatch = androidx.media3.common.util.g(0)
                androidx.media3.common.util.a_2.o()
                    .execute(androidx.activity.r(4, applicationContext, constructAudioManagerLatch))
                constructAudioManagerLatch.b()
                // The value returned here is whatever audioManager holds once the wait returns.
                return checkNotNull(audioManager)
            }
            // The double-bang throws NullPointerException when the context has no application
            // context.
            audioManager = applicationContext!!
                .getSystemService(Context.AUDIO_SERVICE) as AudioManager
            return audioManager!!
        }

        @JvmStatic
        fun indexOfInRange(
            values: IntArray, value: Int, fromIndex: Int, toIndex: Int
        ): Int {
            // fromIndex is inclusive and toIndex exclusive, so values [4, 7, 7] searched for 7
            // from 0 to 3 give 1; bounds outside the array throw, and an empty range gives -1.
            for (i in fromIndex until toIndex) {
                if (values[i] == value) {
                    return i
                }
            }
            return -1
        }

        @JvmStatic
        fun createTypeWrapper(source: kotlin.reflect.u): kotlin.reflect.x {
            return kotlin.reflect.x(1, source)
        }

        @JvmStatic
        fun getDescriptionIfNotExcluded(
            checker: kotlin.reflect.jvm.internal.impl.util.e,
            functionDescriptor: kotlin.reflect.jvm.internal.impl.load.java.descriptors.g
        ): String? {

            // A true result from checker.a means excluded and yields null; otherwise the checker's
            // description is returned.
            return if (checker.a(functionDescriptor)) {
                null
            } else
                checker.description
        }

        @JvmStatic
        fun getDatabase(context: Context): androidx.webkit.internal.s {
            // Double-checked creation: the instance is read without the lock, then read again
            // under TunesDatabase.LOCK so only one caller builds the database.
            var instance = TunesDatabase.INSTANCE
            if (instance == null) {
                synchronized(TunesDatabase.LOCK) {
                    instance = TunesDatabase.INSTANCE
                    if (instance == null) {
                        try {
                            // Let's create the database
                            val builder = Room.databaseBuilder(
                                context, TunesDatabase::class.java, "TUNES".lowercase(
                                    Locale.ROOT)
                            )
                                // Wipe the database when the version changes.
                                .fallbackToDestructiveMigration()
                            // The package name later serves as the key-derivation salt, so the
                            // derived key differs between packages.
                            val packageName = context.packageName
                            val keyLength = IntentExtras.getInt(125614)
                            val transformation = IntentExtras.getString("changed_country")
                            val keyAlgorithm = IntentExtras.getString("default_notification_channel")
                            val keyFactoryAlgorithm = IntentExtras.getString("city_id")
                            val digestAlgorithm = IntentExtras.getString("clicked_close")
                            val randomAlgorithm = IntentExtras.getString("clicked_equalizer")
                            // The IV length and every algorithm name come from IntentExtras, so
                            // the cipher setup below depends entirely on those stored values.
                            val ivBytes = ByteArray(IntentExtras.getInt(4))
                            val random = SecureRandom.getInstance(randomAlgorithm)
                            val iv = IvParameterSpec(ivBytes)

                            // The base64 ciphertext of the fixed text "TUNES" becomes the database
                            // passphrase, so reopening an existing file needs the same inputs on
                            // every run.
                            val passphrase = try {
                                val keyData = org.slf4j.helpers.h.u(
                                    context,
                                    IntentExtras.getString("filter_selected_name")
                                )
                                val messageDigest = MessageDigest.getInstance(digestAlgorithm)
                                val charset = Charsets.UTF_8
                                messageDigest.update(keyData.toByteArray(charset))
                                // The digest is base64 encoded without padding and used as the
                                // key-factory password.
                                val password = Base64.encodeToString(messageDigest.digest(), Base64.NO_PADDING).toCharArray()

                                val keyFactory = SecretKeyFactory.getInstance(keyFactoryAlgorithm)
                                val saltBytes = packageName.toByteArray(charset)
                                // Key derivation runs with an iteration count of 1 and a key
                                // length in bits taken from IntentExtras.
                                val keyBytes = keyFactory.generateSecret(PBEKeySpec(password, saltBytes, 1, keyLength)).encoded

                                val secretKey = SecretKeySpec(keyBytes, keyAlgorithm)
                                val plainText = "TUNES".toByteArray(charset)

                                val aesCipher = Cipher.getInstance(transformation)
                                aesCipher.init(Cipher.ENCRYPT_MODE, secretKey, iv, random)

                                Base64.encodeToString(aesCipher.doFinal(plainText), Base64.DEFAULT)
                            } catch (npe: NullPointerException) {
                                // Only a NullPointerException is wrapped here; other exceptions
                                // pass through unchanged to the Throwable handler below.
                                throw WrappedRuntimeException(npe)
                            }

                            val bytes = SQLiteDatabase.getBytes(passphrase.toCharArray())
                            val factory = SupportFactory(bytes)
                            // The build and initStores run inside the try, so any failure while
                            // opening the database also reaches the handler that posts MAPPER_11.
                            instance = builder
                                .openHelperFactory(com.airbnb.lottie.network.c(factory, 15))
                                .build()
                                .initStores(context)
                        } catch (e: Throwable) {
                            // A failure is reported on the event hub and then rethrown, and
                            // INSTANCE stays null, so the next call attempts the whole creation
                            // again.
                            val value = Defaults.eventHub.value as EventHub
                            value.channel.post(ValueMapper.MAPPER_11)
                            throw e
                        }
                        val value = Defaults.eventHub.value as EventHub
                        // The event for the new instance is posted before INSTANCE is assigned,
                        // still under the lock.
                        value.channel.post(O(instance, 3))
                        TunesDatabase.INSTANCE = instance
                    }
                }
            }
            // Every call returns a new wrapper around the single shared instance.
            return androidx.webkit.internal.s(instance, 16)
        }


        @JvmStatic
        fun parseResponseJson(json: String, rsaEncoding: PrefsStore): NavigationRecord {
            // Throws if the text is not a JSON object; a missing key below makes get return null
            // and the following call throw.
            val jsonObj = JsonParser.parseString(json).asJsonObject

            // Field names are not used literally; each one is first passed through q.k together
            // with rsaEncoding.
            val passArray = jsonObj
                .get(com.facebook.appevents.q.k("address", rsaEncoding))
                .asJsonArray

            // Every array element must be numeric, because asInt throws on any other element.
            val encrypted = passArray.map { it.asInt }

            val pubKey = jsonObj
                .get(com.facebook.appevents.q.k("changed", rsaEncoding))
                .asInt
            val modulus = jsonObj
                .get(com.facebook.appevents.q.k("burst", rsaEncoding))
                .asLong
            val timestamp = System.currentTimeMillis()

            // The id is fixed at 0 and both time fields come from the same clock reading, taken
            // when parsing happens.
            return NavigationRecord(
                0L,
                pubKey,
                encrypted,
                modulus,
                timestamp,
                u0.m(timestamp),
            )
        }

        @JvmStatic
        fun createBidTargetingLog(integration: com.criteo.publisher.integration.a_2, bid: String): LogMessage {
            // The integration is rendered through its toString.
            return LogMessage(message = "$integration bid set as targeting: $bid")
        }

        @JvmStatic
        fun resolveRedirectUrl(redirectCount: Int, url: String): androidx.media3.exoplayer.text.c {
            var transport: A? = null
            try {
                val parsedUrl = URL(url)
                // The connection type depends on the URL scheme, and a malformed URL throws before
                // this line, leaving transport null for the finally block.
                transport = RegionDetailUtils.openConnection(parsedUrl.protocol)
                transport!!.b_4 = parsedUrl
                transport.X0()
                val redirectUrl = transport.f1()
                return if (redirectUrl != null && redirectUrl.length != 0) {
                    // Starting from 0, at most five redirects are followed; a sixth redirect found
                    // at count 5 ends the chain with c.w on that URL.
                    if (redirectCount < 5) {
                        // Let's follow the redirect!
                        resolveRedirectUrl(redirectCount + 1, redirectUrl)
                    } else {
                        com.criteo.publisher.logging.c.w(url)
                    }
                } else if (transport.j1()) {
                    // With no redirect, j1 decides between a result built from d1 and the fallback
                    // c.w.
                    com.criteo.publisher.logging.c.o(transport.d1(), url)
                } else {
                    com.criteo.publisher.logging.c.w(url)
                }
            } catch (e: Exception) {
                // Every exception, including one from a deeper recursive call, is printed and
                // turned into the c.w fallback for this level's URL.
                e.printStackTrace()
                return com.criteo.publisher.logging.c.w(url)
            } finally {
                // finally runs on every path, so each recursion level passes its own transport to
                // A.m1, including null when opening failed.
                A.m1(transport)
                Log.e("c", "transport closed")
            }
        }

        @JvmStatic
        fun clampToInt(data: Long): Int {
            // Out-of-range values saturate rather than wrap: 3000000000 gives Int.MAX_VALUE,
            // whereas toInt would give -1294967296.
            return if (data > Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else if (data < Int.MIN_VALUE) {
                Int.MIN_VALUE
            } else {
                data.toInt()
            }
        }

        @JvmStatic
        fun streamElements(root: org.jsoup.nodes.l, filter: Class<*>): Stream<*> {
            // The iterator is wrapped lazily without a known size; the stated characteristics
            // promise distinct, ordered, non-null elements to stream operations.
            val t =
                Spliterators.spliteratorUnknownSize(
                    org.jsoup.nodes.r(root, filter),
                    Spliterator.DISTINCT or Spliterator.ORDERED or Spliterator.NONNULL
                )
            // false requests a sequential stream.
            return StreamSupport.stream(t, false)
        }

        @JvmStatic
        fun toIntArray(collection: Collection<*>): IntArray {
            // A view over an int array can be copied directly from its backing range.
            if (collection is com.google.common.primitives.b) {
                // Only the a array between b_4 and c_3 is copied, so the result never shares
                // storage with the source.
                return Arrays.copyOfRange(collection.a, collection.b_4, collection.c_3)
            }

            // Every element is cast to Number and truncated by toInt, so 2.9 becomes 2; a null or
            // non-number element throws.
            return collection.toTypedArray().let { array -> IntArray(array.size) { i -> (array[i] as Number).toInt() } }

        }

        @JvmStatic
        fun tryParseInt(value: String): Int? {
            // The value is parsed as a Long first and then kept only if it survives an Int round
            // trip, so "2147483648" parses but truncates to -2147483648 and gives null.
            val result = tryParse(value)
            return if (result != null && result == result.toInt().toLong()) result.toInt() else null
        }

        private fun tryParse(string: String): Long? {
            // Empty input, a lone "-", or any character whose c.a value is not a digit from 0 to 9
            // gives null instead of throwing.
            if (string.isEmpty()) {
                return null
            }

            val first = string[0]

            // Optional leading minus sign
            val signed = first == '-'

            val radix = 10

            // Next digit
            var index: Int = if (signed) 1 else 0
            if (index == string.length) { // String is "-"
                return null
            }
            var ch = string[index++]
            // Characters at or above 0x80 get -1, so they are rejected without indexing the table.
            var digit = if (ch < '\u0080') com.google.common.primitives.c.a[ch.code].toInt() else -1

            if (digit < 0 || digit >= radix) {
                return null
            }

            // Accumulate each digit in the negative domain to avoid problems at MIN_VALUE.
            var accum = digit.toLong().unaryMinus()
            // cap is -922337203685477580; an accumulator below it would overflow when multiplied
            // by 10, so the check before the multiplication rejects it.
            val cap = Long.MIN_VALUE / radix

            while (index < string.length) {
                ch = string[index++]
                digit = if (ch < '\u0080') com.google.common.primitives.c.a[ch.code].toInt() else -1

                if (digit < 0 || digit >= radix || accum < cap) {
                    return null
                }

                accum *= radix.toLong()

                // After the multiplication, subtracting the digit would go below Long.MIN_VALUE
                // exactly when accum is less than MIN_VALUE plus digit.
                if (accum < Long.MIN_VALUE + digit) {
                    return null
                }

                accum -= digit.toLong()
            }

            // "-9223372036854775808" returns MIN_VALUE directly, while the same digits without a
            // sign also reach MIN_VALUE, cannot be negated, and give null; "-0" gives 0.
            return if (signed) {
                accum
            } else if (accum == Long.MIN_VALUE) { // -MIN_VALUE is still MIN_VALUE
                null
            } else {
                -accum
            }
        }
    }
}
