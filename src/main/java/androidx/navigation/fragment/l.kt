package androidx.navigation.fragment

import androidx.lifecycle.Observer

/**
 * The screens' observer (the app's own code under this name): hands each value to [function];
 * [kind] tells the callers apart.
 */
class l(@JvmField val kind: Int, @JvmField val function: Function1<Any?, Any?>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
