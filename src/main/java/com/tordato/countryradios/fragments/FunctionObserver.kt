/*
 * Wraps a one-argument function as a LiveData Observer that forwards each value to it.
 */
package com.tordato.countryradios.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// kind only tells call sites apart; every kind behaves the same.
class FunctionObserver(
    val kind: Int,
    val delegate: Function1<Any, Unit>
) : Observer<Any>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = delegate

    override fun onChanged(value: Any) {
        delegate.invoke(value)
    }

    /**
     * Equality ignores kind: an instance equals any Observer that is also a FunctionAdapter
     * wrapping an equal function, and hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        val func1 = getFunctionDelegate()
        return other is Observer<*> && other is FunctionAdapter && func1 == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
