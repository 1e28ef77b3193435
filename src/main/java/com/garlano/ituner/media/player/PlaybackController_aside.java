// Moved aside from PlaybackController.java, unchanged, and left out of the build: the pieces of the first commit's
// PlaybackController.java that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 18-21
import kotlinx.coroutines.P;
import kotlinx.coroutines.channels.t;
import kotlinx.coroutines.channels.u;
import kotlinx.coroutines.internal.d;
// lines 133-136
                    .setDataSource((String) pendingMetadata.c,
                                   (String) pendingMetadata.b,
                                   (String) pendingMetadata.d,
                                   (String) pendingMetadata.e);
