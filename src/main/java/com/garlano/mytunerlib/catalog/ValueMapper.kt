/*
 * Packs many one-argument functions into one class: invoke switches on mapperId and runs that
 * branch's cast-and-convert step on the input. Every branch casts to a non-null type, so a null
 * input always throws, and an input of the wrong type throws ClassCastException. The companion
 * holds one instance for each id from 1 to 28; id 0 has none, and the secondary constructor always
 * gives id 29.
 */
package com.garlano.mytunerlib.catalog

import android.support.v4.media.m
import android.telephony.CellIdentityGsm
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityWcdma
import com.garlano.mytunerlib.data.text.strings.IntentExtras
import java.net.URLEncoder
import kotlinx.coroutines.TimeoutCancellationException
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.r
import kotlin.reflect.jvm.internal.impl.types.checker.f

// One-argument function whose behaviour is selected by mapperId.
class ValueMapper(arity: Int, @JvmField val mapperId: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    // Mapper 29 ignores its input and returns null.
    constructor(descriptor: r) : this(1, 29)

    /**
     * The result type depends only on mapperId, and arity is never read here, so each caller must
     * know which branch its instance runs.
     */
    override fun invoke(input: Any?): Any? {
        when (mapperId) {
            0 -> {
                (input as Number).toInt()
                return Unit
            }
            1 -> {
                return input as String
            }
            2 -> {
                // Both key and value must be Strings. Each is URL-encoded as UTF-8, so "a b&c"
                // becomes "a+b%26c", and the encoded key, "=", and the encoded value are passed to
                // m.A.
                val entry = input as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as String
                val charset = Charsets.UTF_8
                return m.A(
                    URLEncoder.encode(key, charset.name()),
                    "=",
                    URLEncoder.encode(value, charset.name())
                )
            }
            // Ids 3, 4, 7, 8, 9 and 10 read mnc or mcc from a GSM, LTE or WCDMA cell identity and
            // apply toString. Leading zeros are lost, so an mnc of 01 gives "1", and an unknown
            // value, Integer.MAX_VALUE, gives "2147483647".
            3 -> {
                return (input as android.telephony.CellIdentityGsm).mnc.toString()
            }
            4 -> {
                return (input as CellIdentityLte).mnc.toString()
            }
            5 -> {
                val c = input as com.garlano.mytunerlib.sync.RadioContainer.Record
                return ""
            }
            // Ids 6, 19 and 21 return the Record's getStartTime() value unchanged.
            6 -> {
                return (input as com.garlano.mytunerlib.sync.RadioContainer.Record).getStartTime()
            }
            7 -> {
                return (input as CellIdentityGsm).mcc.toString()
            }
            8 -> {
                return (input as CellIdentityLte).mcc.toString()
            }
            9 -> {
                return (input as CellIdentityWcdma).mcc.toString()
            }
            10 -> {
                return (input as CellIdentityWcdma).mnc.toString()
            }
            11 -> {
                // Ids 11 and 15 only check that the input is a List, then return the static w.a
                // (for id 15, y.a) whatever the list holds.
                val c = input as List<*>
                return kotlin.collections.w.a
            }
            12 -> {
                // Ids 12, 16 and 23 test for SecurityException and id 26 for NullPointerException;
                // because this is a runtime type check, subclasses match too.
                return (input as Throwable) is SecurityException
            }
            13 -> {
                // The one-element list is immutable, so calling set or add on it throws
                // UnsupportedOperationException.
                return java.util.Collections.singletonList(
                    input as com.garlano.mytunerlib.sync.RadioContainer.Record
                )
            }
            14 -> {
                // The same list object comes back, not a copy.
                return input as List<*>
            }
            15 -> {
                val c = input as List<*>
                return kotlin.collections.y.a
            }
            16 -> {
                return (input as Throwable) is SecurityException
            }
            17 -> {
                // Ids 17 and 24 give the thread's handler; a thread with none of its own yields
                // its ThreadGroup, and a terminated thread yields null.
                return (input as Thread).uncaughtExceptionHandler
            }
            18 -> {
                // Ids 18, 20 and 25 accept the exception and yield Unit; id 20 accepts only a
                // TimeoutCancellationException.
                val e = input as Throwable
                return Unit
            }
            19 -> {
                return (input as com.garlano.mytunerlib.sync.RadioContainer.Record).getStartTime()
            }
            20 -> {
                val e = input as TimeoutCancellationException
                return Unit
            }
            21 -> {
                return (input as com.garlano.mytunerlib.sync.RadioContainer.Record).getStartTime()
            }
            22 -> {
                // Id 22 hands the Record to com.google.firebase.b.s and returns its result.
                return com.google.firebase.b.s(
                    input as com.garlano.mytunerlib.sync.RadioContainer.Record
                )
            }
            23 -> {
                return (input as Throwable) is SecurityException
            }
            24 -> {
                return (input as Thread).uncaughtExceptionHandler
            }
            25 -> {
                val e = input as Throwable
                return Unit
            }
            26 -> {
                return (input as Throwable) is NullPointerException
            }
            27 -> {
                // Formats the "cast_ended" text from IntentExtras with one argument, the input
                // narrowed to a Byte. toByte keeps only the low 8 bits, so 300 becomes 44 and 200
                // becomes -56, and a pattern that asks for a second argument throws
                // MissingFormatArgumentException.
                val os = arrayOfNulls<Any>(1)
                val byteValue = (input as Number).toByte()
                val s = IntentExtras.getString("cast_ended")
                os[0] = byteValue
                return String.format(s, *java.util.Arrays.copyOf(os, 1))
            }
            28 -> {
                // Id 28 accepts any Throwable and always answers Boolean.FALSE.
                val e = input as Throwable
                return java.lang.Boolean.FALSE
            }
            else -> {
                (input as f).javaClass
                // Any id outside 0 to 28, including 29, ends here and returns null once the input
                // has passed the cast to f.
                return null
            }
        }
    }

    /**
     * A ValueMapper holds no state besides mapperId, so a single instance for each id can serve
     * every caller.
     */
    companion object {
        @JvmField
        val MAPPER_1 = ValueMapper(1, 1)
        @JvmField
        val MAPPER_2 = ValueMapper(1, 2)
        @JvmField
        val MAPPER_3 = ValueMapper(1, 3)
        @JvmField
        val MAPPER_4 = ValueMapper(1, 4)
        @JvmField
        val MAPPER_5 = ValueMapper(1, 5)
        @JvmField
        val MAPPER_6 = ValueMapper(1, 6)
        @JvmField
        val MAPPER_7 = ValueMapper(1, 7)
        @JvmField
        val MAPPER_8 = ValueMapper(1, 8)
        @JvmField
        val MAPPER_9 = ValueMapper(1, 9)
        @JvmField
        val MAPPER_10 = ValueMapper(1, 10)
        @JvmField
        val MAPPER_11 = ValueMapper(1, 11)
        @JvmField
        val MAPPER_12 = ValueMapper(1, 12)
        @JvmField
        val MAPPER_13 = ValueMapper(1, 13)
        @JvmField
        val MAPPER_14 = ValueMapper(1, 14)
        @JvmField
        val MAPPER_15 = ValueMapper(1, 15)
        @JvmField
        val MAPPER_16 = ValueMapper(1, 16)
        @JvmField
        val MAPPER_17 = ValueMapper(1, 17)
        @JvmField
        val MAPPER_18 = ValueMapper(1, 18)
        @JvmField
        val MAPPER_19 = ValueMapper(1, 19)
        @JvmField
        val MAPPER_20 = ValueMapper(1, 20)
        @JvmField
        val MAPPER_21 = ValueMapper(1, 21)
        @JvmField
        val MAPPER_22 = ValueMapper(1, 22)
        @JvmField
        val MAPPER_23 = ValueMapper(1, 23)
        @JvmField
        val MAPPER_24 = ValueMapper(1, 24)
        @JvmField
        val MAPPER_25 = ValueMapper(1, 25)
        @JvmField
        val MAPPER_26 = ValueMapper(1, 26)
        @JvmField
        val MAPPER_27 = ValueMapper(1, 27)
        @JvmField
        val MAPPER_28 = ValueMapper(1, 28)
    }
}
