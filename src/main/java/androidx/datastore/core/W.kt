/*
 * Maps a file to a freshly created p0 and exposes that mapping as the shared single-argument
 * function h.
 */
package androidx.datastore.core

import java.io.File
import kotlin.jvm.internal.Lambda

class W(arity: Int) : Lambda<p0>(arity), Function1<File, p0> {
    override fun invoke(file: File): p0 {
        val path = file.canonicalFile.absolutePath
        return p0()
    }

    companion object {
        @JvmField
        val h = W(1)
    }
}
