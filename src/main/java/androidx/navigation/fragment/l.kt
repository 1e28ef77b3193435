package androidx.navigation.fragment

import androidx.lifecycle.Observer

/**
 * The screens' observer (the app's own code under this name): hands each value to [function];
 * [kind] tells the callers apart.
 */
class l(@JvmField val kind: Int, @JvmField val function: Function1<*, *>) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (function as Function1<Any?, Any?>)(value)
    }
}
