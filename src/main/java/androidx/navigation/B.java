package androidx.navigation;

import com.garlano.android.fragment.MultiTypeHolder;
import com.garlano.ituner.cast.CastConnectionState;
import com.garlano.ituner.media.player.PlaybackController;
import com.garlano.mytunerlib.events.Event;
import com.garlano.mytunerlib.events.listeners.EventSubscriber;
import com.garlano.mytunerlib.managers.events.EventDispatcher;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Flow collector whose behaviour is chosen by {@link #a}; {@link #b} is the object it works on.
 */
public final class B implements kotlinx.coroutines.flow.i {
    public final int a;
    public final Object b;

    public B(Object owner, int kind) {
        this.a = kind;
        this.b = owner;
    }

    @Override // kotlinx.coroutines.flow.i
    public final Object emit(Object obj, kotlin.coroutines.f continuation) {
        // Each role casts obj and b to its own types, so a role must only be paired with a
        // matching owner and flow.
        switch (this.a) {
            case 0:
                Unit unit = (Unit) obj;
                T store = (T) this.b;
                // Skips the refresh when the current state is an e0 failure. A suspended result is
                // returned unchanged so the caller resumes later.
                if (!(store.h.k() instanceof e0)) {
                    Object result = T.e(store, true, continuation);
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Ordinals 1 and 3 save whether playback was running and where, before a switch.
                // Ordinals 0 and 2 switch to player 1 or 2 and hand the saved flag to the fragment
                // host. A constant beyond 3 throws.
                int ordinal = ((CastConnectionState) obj).ordinal();
                PlaybackController playbackController = (PlaybackController) this.b;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            playbackController.resumeAfterSwitch = playbackController.isPlaying2();
                            playbackController.position = playbackController.getPosition();
                        } else {
                            playbackController.switchPlayer(2);
                            MultiTypeHolder multiTypeHolder = playbackController.fragmentHost;
                            if (multiTypeHolder != null) {
                                multiTypeHolder.applyPlaybackFlags(true, playbackController.resumeAfterSwitch);
                            }
                            // Reset only after the host has read the flag, so the next switch
                            // starts clean with position -1.
                            playbackController.resumeAfterSwitch = false;
                            playbackController.position = -1L;
                        }
                    } else {
                        playbackController.resumeAfterSwitch = playbackController.isPlaying2();
                        playbackController.position = playbackController.getPosition();
                    }
                } else {
                    playbackController.switchPlayer(1);
                    MultiTypeHolder multiTypeHolder2 = playbackController.fragmentHost;
                    if (multiTypeHolder2 != null) {
                        multiTypeHolder2.applyPlaybackFlags(false, playbackController.resumeAfterSwitch);
                    }
                    playbackController.resumeAfterSwitch = false;
                    playbackController.position = -1L;
                }
                return Unit.INSTANCE;
            case 2:
                Event event = (Event) obj;
                // The copy-on-write set lets a listener unsubscribe during dispatch without
                // ConcurrentModificationException.
                Iterator it = ((CopyOnWriteArraySet) ((EventDispatcher) this.b).listeners).iterator();
                while (it.hasNext()) {
                    ((EventSubscriber) it.next()).callback.invoke(event);
                }
                Object yielded = kotlinx.coroutines.E.H(continuation);
                // A suspended result from E.H is passed back unchanged so the emission completes
                // later.
                if (yielded == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return yielded;
                }
                return Unit.INSTANCE;
            case 3:
                ((CopyOnWriteArraySet) this.b).addAll((List) obj);
                return Unit.INSTANCE;
            default:
                ((com.google.firebase.sessions.I) this.b).c.set((com.google.firebase.sessions.u) obj);
                return Unit.INSTANCE;
        }
    }
}
