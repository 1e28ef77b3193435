/*
 * Holds a local ExoPlayer adapter and a remote adapter, and sends position, duration, play-state
 * and command calls to whichever one is in player. setPlayerType sets playerType and player
 * together, and the constructor calls it first with 1. playerTypeName prints type 1 as LOCAL and
 * type 2 as REMOTE. switchPlayer resets the current adapter, swaps adapters, and replays
 * pendingMetadata from position on the new one.
 */
package com.garlano.ituner.media.player;

import androidx.constraintlayout.core.g;

import com.android.billingclient.api.f;
import com.garlano.android.fragment.HostCallback;
import com.garlano.ituner.media.service2.MediaService2;
import com.garlano.mytunercustomplayer.PlayerAdapter;
import com.garlano.mytunercustomplayer.exoplayer.ExoPlayerAdapter;
import com.criteo.publisher.csm.v;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Dispatchers;
import timber.log.Timber;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * A class that abstracts the player implementation and manages playback
 * situations.
 */
public final class PlaybackController {

    /**
     * SupervisorJob stops one failing child coroutine from cancelling the cast collector or any
     * other child.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));

    public HostCallback fragmentHost;

    /*
     * Hold a reference to the current player adapter
     */
    public PlayerAdapter player;

    public final ExoPlayerAdapter localPlayer;

    public final v remotePlayer;

    /** Where the local player's stream titles go while the presenter takes them. */
    public java.util.function.Consumer<String> eventBus;

    public int playerType;

    /**
     * Stays -1 until a position is stored. It is passed to start when replaying after a switch.
     */
    public long position = -1;

    /** The stream the player plays (url, country, station, image), played again after a switch. */
    public String[] pendingMetadata;

    public f crashReporter;

    public boolean resumeAfterSwitch;

    public PlaybackController(MediaService2 service, ExoPlayerAdapter local, v remote) {
        this.localPlayer = local;
        this.remotePlayer = remote;

        // One shared object is installed as previousTask and currentTask on the local adapter and
        // as g on the remote adapter.
        com.airbnb.lottie.network.d taskChecker = new com.airbnb.lottie.network.d(this, 14);

        this.setPlayerType(1);

        localPlayer.previousTask = taskChecker;
        localPlayer.currentTask = taskChecker;
        remotePlayer.g = taskChecker;

        // Runs CastConnectionCollector.collect on the main dispatcher, inside scope.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, continuation) -> new CastConnectionCollector(this).collect(continuation));
    }

    public final long getPosition() {
        return ((player == null) ? null : player).getCurrentPosition();
    }

    public final long getDuration2() {
        return ((player == null) ? null : player).getDuration();
    }

    public final boolean isPlaying2() {
        return ((player == null) ? null : player).isPlaying();
    }

    public final boolean isLocalPlayer() {
        return ((playerType == 0) ? 0 : playerType) == 1;
    }

    public final void subscribeEvents(java.util.function.Consumer<String> eventBus) {
        this.eventBus = eventBus;

        // The bus is stored even when the remote player is active. Only the local adapter's
        // statusText is pushed to it straight away.
        if (!isLocalPlayer()) {
            Timber.d("Not using local player, abort subscription");
            return;
        }

        String status = localPlayer.statusText;

        java.util.function.Consumer<String> bus = this.eventBus;
        if (bus != null) {
            bus.accept(status);
        }
    }

    public final void switchPlayer(int newPlayerType) {
        // This is logged before the reset, so any later crash report shows the from and to types.
        FirebaseCrashlytics.getInstance().log("Changing LocalRemotePlayer " +
                         " from=" + playerTypeName((playerType == 0) ? 0 : playerType) +
                         "  to=" + playerTypeName(newPlayerType));

        (player == null ? null : player).reset();

        setPlayerType(newPlayerType);

        // play again
        if (pendingMetadata != null) {
            // Example: with position 42000 and resumeAfterSwitch true, the new adapter gets url,
            // country, station and image from pendingMetadata, then start(42000, true).
            PlayerAdapter playerAdapter = this.player;
            (playerAdapter == null ? null : playerAdapter)
                    .setDataSource(pendingMetadata[0],
                                   pendingMetadata[1],
                                   pendingMetadata[2],
                                   pendingMetadata[3]);

            (playerAdapter == null ? null : playerAdapter)
                    .start(position,
                           resumeAfterSwitch);
        }
    }

    private static String playerTypeName(int playerType) {
        return playerType == 1 ? "LOCAL" : playerType == 2 ? "REMOTE" : "null";
    }

    public final void setPlayerType(int playerType) {
        this.playerType = playerType;

        // The index from g.e picks the adapter: 0 picks localPlayer and 1 picks remotePlayer. Any
        // other index throws NoWhenBranchMatchedException after playerType has already changed, so
        // player keeps its old adapter.
        this.player = switch (g.e((playerType == 0) ? 0 : playerType)) {
            case 0 -> this.localPlayer;
            case 1 -> this.remotePlayer;
            default -> throw new NoWhenBranchMatchedException();
        };
    }
}
