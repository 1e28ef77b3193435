/*
 * Builds once, in the companion's initializer, a shared viewmodel factory holding a single
 * initializer, b(2), keyed by the class of q.
 */
package androidx.navigation

import java.util.LinkedHashMap

abstract class r {
    companion object {
        // Factory with a single initializer that creates q.
        @JvmField
        val initializers: androidx.lifecycle.viewmodel.d

        init {
            val map = LinkedHashMap<kotlin.reflect.d, androidx.lifecycle.viewmodel.f>()
            val initializer = b(2)
            val clazz = kotlin.jvm.internal.G.a.b(q::class.java)
            // Entries are keyed by class and a repeat is rejected, but with only one entry added
            // this check cannot fire here.
            if (map.containsKey(clazz)) {
                val message = "A `initializer` with the same `clazz` has already been added: " + clazz.e() + "."
                throw IllegalArgumentException(message)
            }
            map.put(clazz, androidx.lifecycle.viewmodel.f(clazz, initializer))
            val values = map.values
            initializers = androidx.lifecycle.viewmodel.d(*values.toTypedArray())
        }
    }
}
