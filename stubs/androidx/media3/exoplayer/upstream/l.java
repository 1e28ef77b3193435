// Stand-in for the player library's WAV chunk header (an id and a size), which media3 keeps
// private: it reads the header with media3's own ExtractorInput and ParsableByteArray.
package androidx.media3.exoplayer.upstream;

import androidx.annotation.Nullable;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

public final class l {
    /** The chunk id, big-endian (e.g. "RIFF"), and the size of its body. */
    public final int a;
    public final long b;

    private l(int id, long size) {
        a = id;
        b = size;
    }

    /** Peeks the 8 bytes of the next chunk header; the input's read position stays put. */
    // Nullable as the app passes them; media3 marks this package non-null by default.
    public static l b(@Nullable ExtractorInput input, @Nullable ParsableByteArray scratch) throws IOException {
        input.peekFully(scratch.getData(), 0, 8);
        scratch.setPosition(0);
        return new l(scratch.readInt(), scratch.readLittleEndianUnsignedInt());
    }
}
