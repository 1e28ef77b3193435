/*
 * Handles clicks for the mini player, with one listener class serving several controls through a
 * click type fixed at construction. Types 0 and 1 open the player detail on the fragment. Type 2
 * pauses the fragment's player when it is playing; otherwise it hides the error views, resets the
 * Lottie animations on the fragment's MiniPlayerView and asks for playback. Any other type opens a
 * single-choice equalizer preset dialog, or a BuyPremiumDialog when the delegate's z() check is
 * false.
 */
package com.tordato.countryradios.common.miniplayer;

import android.content.Context;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.datastore.preferences.protobuf.n0;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.network.c;
import com.garlano.mytuner.dataprovider.db.objects.RadioStation;
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper;
import com.tordato.countryradios.databinding.LottieListBinding;
import com.tordato.countryradios.screens.buypremium.BuyPremiumDialog;
import com.tordato.radios.mx.R;
import com.criteo.publisher.adview.l;
import com.facebook.appevents.iap.s;

public final class MiniPlayerClickListener implements View.OnClickListener {
    public final int clickType;
    public final com.tordato.countryradios.common.miniplayer.MiniPlayerFragment fragment;

    public MiniPlayerClickListener(com.tordato.countryradios.common.miniplayer.MiniPlayerFragment miniPlayerFragment, int n) {
        this.clickType = n;
        this.fragment = miniPlayerFragment;
    }

    @Override
    public final void onClick(View v) {

        // Nothing validates the type; every value other than 0, 1 and 2 takes the default branch.
        switch (this.clickType) {
            case 0: {
                fragment.openPlayerDetail();
                return;
            }
            case 1: {
                fragment.openPlayerDetail();
                return;
            }
            case 2: {
                l player = fragment.getPlayer();
                boolean playRequested;

                // With no player there is nothing to start, so playRequested ends false.
                if (player != null) {
                    PlaybackStateCompat playbackState = player.o();

                    // 3 is PlaybackStateCompat.STATE_PLAYING
                    if (playbackState == null || playbackState.getState() != 3) {
                        // Both view updates below are skipped if the fragment has no views or
                        // binding yet, while the play request further down still goes ahead.
                        MiniPlayerView views = fragment.views;

                        if (views != null) {
                            LottieListBinding binding = views.binding;

                            if (binding != null) {
                                Group groupPlayerError = binding.group;
                                groupPlayerError.clearAnimation();
                                // The error views go out of sight.
                                for (int id : groupPlayerError.getReferencedIds()) {
                                    binding.rootLayout.getViewById(id).setVisibility(View.GONE);
                                }
                            }
                        }

                        views = fragment.views;
                        if (views != null) {
                            LottieListBinding binding = views.binding;

                            if (binding != null) {
                                // The play-started animation is started, while the playing-bars
                                // animation is stopped, rewound to progress 0 and swapped to the
                                // bars-off raw resource; both casts need these binding fields to
                                // be Lottie views.
                                final LottieAnimationView playStartedAnimation = (LottieAnimationView) binding.secondView;
                                playStartedAnimation.playAnimation();
                                final LottieAnimationView playingAnimation = (LottieAnimationView) binding.firstView;
                                playingAnimation.cancelAnimation();
                                playingAnimation.setProgress(0.0F);
                                playingAnimation.setAnimation(R.raw.miniplayer_bars_off);
                            }
                        }
                        // With metadata already present the current item is resumed; otherwise the
                        // fragment's current station is started by its media ID.
                        MediaMetadataCompat metadata = player.n();
                        playRequested = true;
                        if (metadata != null) {
                            player.q().play();
                        } else {
                            RadioStation station = (RadioStation) fragment.currentStation.getValue();

                            if (station != null) {
                                Bundle bundle = new Bundle();
                                // The extras carry MINI_PLAYER under the tordato.STATISTICS key
                                // alongside the media ID.
                                bundle.putString("tordato.STATISTICS", "MINI_PLAYER");
                                player.q().playFromMediaId(station.getMediaID(), bundle);
                            } else {
                                // No metadata and no station leaves nothing to play, so the flag
                                // stays false.
                                playRequested = false;
                            }
                        }
                    } else {
                        // A click while playing pauses, and the flag is false since no play was
                        // requested.
                        player.q().pause();
                        playRequested = false;
                    }
                } else {
                    playRequested = false;
                }

                // The flag reaches n0.q on every branch, and it is true only when play() or
                // playFromMediaId was called.
                n0.q(playRequested);
                return;
            }

            default:
                c delegate = (c) org.slf4j.helpers.h.g_3;
                if (delegate == null) {
                    delegate = null;
                }

                // When the delegate's z() returns true the equalizer dialog is built; otherwise
                // the premium purchase dialog is shown instead.
                if (delegate.z()) {
                    Context context = fragment.requireActivity();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(context.getString(R.string.TRANS_EQUALIZER));

                    // Row 0 of the adapter is the Off entry, so preset k from the Equalizer lands
                    // at row k + 1.
                    ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.select_dialog_singlechoice);
                    String string = context.getString(R.string.TRANS_EQUALIZER_OFF);
                    arrayAdapter.add(string);
                    Equalizer eq = new Equalizer(0, 1);
                    short item = eq.getNumberOfPresets();
                    int i = 0;
                    for(i=0;i<item;i++){
                        arrayAdapter.add(eq.getPresetName((short) i));
                    }

                    // The Equalizer is used here only to read preset names, and it is disabled
                    // and released.
                    eq.setEnabled(false);
                    eq.release();

                    // OK only dismisses; the choice is already saved as soon as a row is tapped.
                    builder.setPositiveButton(android.R.string.ok, null);

                    Context eqPrefs = (Context)context.getApplicationContext();
                    String eqString =s.r(eqPrefs,R.string.pref_key_eq,"-1");
                    // A choice is stored as its preset index ("-1" for Off) and announced to the
                    // player.
                    android.content.DialogInterface.OnClickListener presetListener = (dialog, which) -> {
                        // Example: tapping row 0 (Off) stores "-1"; tapping row 3 stores "2", the
                        // third preset's index.
                        s.F(eqPrefs, R.string.pref_key_eq, String.valueOf(which - 1));
                        BroadcastHelper.sendBroadcast(eqPrefs, "com.garlano.mytuner.events.PREF_EQUALIZER_PRESET_CHANGED");
                    };

                    // The stored index is shifted forward by one to a row: "-1" checks row 0
                    // (Off), "2" checks row 3.
                    int index = Short.parseShort(eqString)+1;
                    builder.setSingleChoiceItems(arrayAdapter, index, presetListener);
                    builder.show();
                } else {
                    FragmentActivity m = fragment.requireActivity();
                    BuyPremiumDialog buyPremiumDialog = new BuyPremiumDialog();
                    buyPremiumDialog.show(m.getSupportFragmentManager(), null);
                }
                return;
        }
    }
}
