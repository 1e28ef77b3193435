package androidx.datastore.core

import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reads the value stored in [a] with the serializer [b].
 *
 * If the file cannot be opened it is read again when it exists; otherwise the serializer's
 * default value is returned.
 */
open class V<T : Any>(@JvmField val a: File, @JvmField val b: j0<T>) : h0<T> {

    @JvmField
    val c = AtomicBoolean(false)

    final override suspend fun a(): T {
        // Any read after close() fails here with IllegalStateException.
        check(!c.get()) { "This scope has already been closed." }

        return try {
            a.inputStream().use { input -> b.readFrom(input) }
        } catch (e: FileNotFoundException) {
            // The file can appear after the first open fails; read it then, otherwise fall back to
            // the default.
            if (a.exists()) {
                a.inputStream().use { input -> b.readFrom(input) }
            } else {
                b.defaultValue
            }
        }
    }

    final override fun close() {
        c.set(true)
    }
}
