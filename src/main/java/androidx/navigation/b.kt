package androidx.navigation

import timber.log.Timber

/**
 * A merged one-argument lambda: the kind picks what it does. Kind 18 is the result callback that
 * the location analytics service calls when its start ends; the result is logged.
 */
class b(@JvmField val a: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        when (a) {
            18 -> Timber.d("Location analytics started: $result")
        }
        return Unit
    }
}
