/*
 * Adapts a FileOutputStream for code that closes the stream it is given, without closing the file.
 * Writes and flush pass straight through, and close does nothing. Whoever opened the
 * FileOutputStream keeps ownership and must close it.
 */
package androidx.navigation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class t0 extends OutputStream implements AutoCloseable {
    public final FileOutputStream a;

    public t0(FileOutputStream fileOutputStream) {
        this.a = fileOutputStream;
    }

    // Leaves the wrapped stream open.
    @Override // java.io.Closeable, java.io.OutputStream, java.lang.AutoCloseable
    public void close() {
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public void flush() throws IOException {
        // FileOutputStream has no buffer of its own, so this does not force bytes to the storage
        // device.
        this.a.flush();
    }

    @Override // java.io.OutputStream
    public void write(byte[] bytes) throws IOException {
        this.a.write(bytes);
    }

    @Override // java.io.OutputStream
    public void write(int value) throws IOException {
        this.a.write(value);
    }

    @Override // java.io.OutputStream
    public void write(byte[] bytes, int offset, int length) throws IOException {
        this.a.write(bytes, offset, length);
    }
}
