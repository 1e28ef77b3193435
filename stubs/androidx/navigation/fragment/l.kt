// Obfuscated name the app's code uses for an Observer over a function (one merged adapter class;
// the kind names its call site): hands each value the LiveData delivers to the function.
package androidx.navigation.fragment

import androidx.lifecycle.Observer

class l(@JvmField val kind: Int, @JvmField val function: Function1<Any?, Any?>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
