// Obfuscated name the app's code uses for an Observer over a function (one merged adapter class;
// the kind names its call site): hands each value the LiveData delivers to the function, which its
// callers give as a Kotlin function or as the merged classes that implement the JVM's Function1.
package androidx.navigation.fragment

import androidx.lifecycle.Observer

class l(@JvmField val kind: Int, @JvmField val function: Any) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (function as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(value)
    }
}
