package com.google.common.util.concurrent

import android.content.Context
import android.graphics.Typeface

/**
 * The HyBid token (a) and two small helpers. The SDK internals once merged here are cut: nothing in
 * the app calls them (only the left-out SDK files TaskScheduler2 and PermissionCheckLambda called a(context, extras)).
 */
abstract class e {
    companion object {
        @JvmField
        var a: String? = null

        @JvmStatic
        fun c(i: Int, i1: Int, i2: Int): Int {
            // The lower bound is checked first, so if i1 > i2 a value below i1 still returns i1.
            // For example, c(-3, 0, 10) = 0, c(12, 0, 10) = 10 and c(5, 0, 10) = 5.
            if (i < i1) return i1
            return if (i > i2) i2 else i
        }

        /**
         * Gets the resourceId that the android Animation_Activity style holds for a given attr Id
         * @param context application or activity context
         * @param attrId attribute Id
         * @return resourceId corresponding to the given attr if it exists, -1 otherwise
         */
        @JvmStatic
        fun s(context: Context, attrId: Int): Int {
            return context.obtainStyledAttributes(
                android.R.style.Animation_Activity,
                intArrayOf(attrId)
            ).let { array ->
                array.getResourceId(0, -1).also {
                    // The resource id is read before the TypedArray is recycled, because it must
                    // not be used after recycle().
                    array.recycle()
                }
            }
        }
    }

    abstract fun k(value: Int)

    abstract fun l(typeface: Typeface, enabled: Boolean)
}
