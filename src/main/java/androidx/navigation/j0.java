/*
 * Serializer contract giving a default value, a read from an input stream that may throw
 * CorruptionException, and a write to an output stream.
 */
package androidx.navigation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface j0 {
    Object getDefaultValue();

    Object readFrom(InputStream inputStream, kotlin.coroutines.f continuation) throws CorruptionException;

    Object writeTo(Object value, OutputStream outputStream, kotlin.coroutines.f continuation) throws IOException;
}
