/*
 * For each back-stack entry, this sets both shared flags to true and then calls c.m with the
 * entry, d and e.
 */
package androidx.navigation.internal

import kotlin.jvm.internal.B

class e(
    @JvmField val a: B,
    @JvmField val b: B,
    @JvmField val c: h,
    @JvmField val d: Boolean,
    @JvmField val e: kotlin.collections.j,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val entry = p1 as androidx.navigation.j
        a.a = true
        b.a = true
        c.m(entry, d, e)
        return Unit
    }
}
