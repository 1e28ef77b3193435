/*
 * Checks a process-wide set of canonical paths before building a b0 around the file, so each path
 * is registered at most once. The set c and the lock d sit in the companion, so the check covers
 * every Y instance whatever its type argument.
 */
package androidx.datastore.core

import java.io.File
import java.util.LinkedHashSet

/** Opens connections to the file produced by [b]; only one may be active per canonical path. */
class Y<T : Any>(
    @JvmField val a: j0<T>,
    @JvmField val b: () -> File
) : r0<T> {

    override fun a(): b0<T> {
        // Canonicalising first lets a relative path and a symlink to the same file match the same
        // entry.
        val canonicalFile = b().canonicalFile

        // Holding d makes the contains check and the add one atomic step against concurrent
        // callers.
        synchronized(d) {
            val absolutePath = canonicalFile.absolutePath
            if (c.contains(absolutePath)) {
                throw IllegalStateException("There are multiple DataStores active for the same file: " + absolutePath + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).")
            }

            c.add(absolutePath)
        }

        return b0(
            canonicalFile,
            this.a,
            W.h.invoke(canonicalFile),
            X(canonicalFile, 0)
        )
    }

    companion object {
        @JvmField
        val c = LinkedHashSet<String>()

        @JvmField
        val d = Any()
    }
}
