/*
 * Walks the y values of the collection held in c.c by position a. Position a starts at -1, so the
 * first next reads index 0.
 */
package androidx.navigation.internal

import androidx.collection.m
import androidx.core.app.l
import androidx.navigation.y

class j(@JvmField val c: l) : MutableIterator<y> {
    @JvmField
    var b = false

    @JvmField
    var a = -1

    override fun hasNext(): Boolean = a + 1 < (c.c as m).e()

    override fun next(): y {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        b = true
        return (c.c as m).f(++a) as y
    }

    /**
     * Clears the current element's c and swaps its slot for the shared deleted marker, flagging
     * the collection only if the slot was not already marked. It then steps a back by one so the
     * next call to next reads the same index. Resetting b makes a second remove fail until next is
     * called again.
     */
    override fun remove() {
        if (!b) {
            throw IllegalStateException("You must call next() before you can remove an element")
        }

        val source = c.c as m
        (source.f(a) as y).c = null
        val index = a
        val values = source.c
        val value = values[index]
        val deleted = androidx.collection.j.b
        // mark the slot as deleted; the collection compacts it later
        if (value !== deleted) {
            values[index] = deleted
            source.a = true
        }
        a = index - 1
        b = false
    }
}
