/*
 * For each back-stack entry, this sets a shared flag, then passes the entry's destination, the
 * bundle, the entry and a slice of b to d.a.
 */
package androidx.navigation.internal

import android.os.Bundle
import kotlin.jvm.internal.B
import kotlin.jvm.internal.D

class g(
    @JvmField val a: B,
    @JvmField val b: ArrayList<Any?>,
    @JvmField val c: D,
    @JvmField val d: h,
    @JvmField val e: Bundle,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val entry = p1 as androidx.navigation.j
        a.a = true
        val c0 = b
        val index = c0.indexOf(entry)
        // The slice runs from c.a through the entry, and c.a then moves past it. For example, with
        // c.a at 0 and the entry at index 2, elements 0–2 are passed and c.a becomes 3. An entry
        // not found in b gives an empty list and leaves c.a unchanged.
        val objects = if (index != -1) {
            c0.subList(c.a, index + 1).also {
                c.a = index + 1
            }
        } else {
            emptyList()
        }

        val dest = entry.b
        d.a(dest, e, entry, objects)
        return Unit
    }
}
