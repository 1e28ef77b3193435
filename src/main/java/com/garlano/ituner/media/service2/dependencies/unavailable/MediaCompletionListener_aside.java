// Moved aside from MediaCompletionListener.java, unchanged, and left out of the build: its kind
// over the InMobi SDK's internals (com.inmobi.media, which no registry here serves) that nothing
// in the app calls, the import it needs, then its branch of onCompletion.
import com.inmobi.media.L8;
            default -> L8.a((L8) target, mediaPlayer);
