package androidx.navigation.fragment

import androidx.lifecycle.Observer

/**
 * The screens' observer (the app's own code under this name): hands each value to [function],
 * which its callers give as a Kotlin function or as a merged class implementing the JVM's
 * Function1; [kind] tells the callers apart.
 */
class l(@JvmField val kind: Int, @JvmField val function: Any) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (function as Function1<Any?, Any?>).invoke(value)
    }
}
