/*
 * Collects flow values in the way chosen by a. With kind 1, each cast connection state drives a
 * PlaybackController: two states save whether playback is running and where it is, and the other
 * two switch to player 1 or 2, pass the saved resume flag to the fragment host, then clear the
 * saved values. With kind 3, each emitted list is added to a copy-on-write set. Any other kind
 * ignores the value.
 */
package androidx.datastore.core;

import com.garlano.android.fragment.HostCallback;
import com.garlano.ituner.cast.CastConnectionState;
import com.garlano.ituner.media.player.PlaybackController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow collector whose behaviour is chosen by {@link #a}; {@link #b} is the object it works on.
 */
public final class B implements FlowCollector<Object> {
    public final int a;
    public final Object b;

    public B(Object owner, int kind) {
        this.a = kind;
        this.b = owner;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        // Kind 1 expects CastConnectionState values and kind 3 expects Lists; a value of the wrong
        // type throws ClassCastException.
        switch (this.a) {
            case 1:
                int ordinal = ((CastConnectionState) obj).ordinal();
                PlaybackController playbackController = (PlaybackController) this.b;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                // An ordinal outside 0 to 3 throws, so a new enum constant needs
                                // its own branch here.
                                throw new NoWhenBranchMatchedException();
                            }
                            // Ordinals 1 and 3 save the same snapshot: the playing flag and the
                            // current position.
                            playbackController.resumeAfterSwitch = playbackController.isPlaying2();
                            playbackController.position = playbackController.getPosition();
                        } else {
                            playbackController.switchPlayer(2);
                            HostCallback multiTypeHolder = playbackController.fragmentHost;
                            if (multiTypeHolder != null) {
                                // The host reads resumeAfterSwitch before the next line clears it,
                                // so this order must stay.
                                multiTypeHolder.applyPlaybackFlags(true, playbackController.resumeAfterSwitch);
                            }
                            playbackController.resumeAfterSwitch = false;
                            playbackController.position = -1L;
                        }
                    } else {
                        playbackController.resumeAfterSwitch = playbackController.isPlaying2();
                        playbackController.position = playbackController.getPosition();
                    }
                } else {
                    playbackController.switchPlayer(1);
                    HostCallback multiTypeHolder2 = playbackController.fragmentHost;
                    if (multiTypeHolder2 != null) {
                        multiTypeHolder2.applyPlaybackFlags(false, playbackController.resumeAfterSwitch);
                    }
                    playbackController.resumeAfterSwitch = false;
                    // Both switch branches reset the position to -1 after use.
                    playbackController.position = -1L;
                }
                return Unit.INSTANCE;
            case 3:
                ((CopyOnWriteArraySet) this.b).addAll((List) obj);
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
