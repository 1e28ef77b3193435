/*
 * Builds the mini player view by inflating its layout into a FrameLayout, checking that every
 * required child exists, and exposing the ones the mini player uses. The constructor looks each
 * child up by ID in a fixed order, recording the ID before each lookup so that a failed lookup
 * leaves that ID behind. It then either fills the binding and the public fields and returns, or
 * throws with that ID's resource name. The binding built here is what MiniPlayerClickListener
 * reaches through the fragment to hide error views and drive the animations. The getters hand back
 * the stored views with no further logic.
 */
package com.tordato.countryradios.common.miniplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.tordato.countryradios.databinding.LottieListBinding;
import com.tordato.countryradios.fragments.FragmentUtils;
import com.tordato.radios.mx.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A constructed instance always has all ten fields set and non-null, since the constructor's only
 * normal exit follows the last successful lookup.
 */
public final class MiniPlayerView extends FrameLayout {
    /**
     * Holds the root plus the two animations, the error and playable groups, the four buttons, the
     * icon and both text views, in the order passed below.
     */
    public final LottieListBinding binding;
    /**
     * The inflated layout root, cast to ConstraintLayout, which is also the only child added to
     * this FrameLayout.
     */
    public final ConstraintLayout root;
    public final Group hasPlayableGroup;
    /**
     * The iv_playable_icon view, kept as ShapeableImageView although its getter returns it as a
     * plain ImageView.
     */
    public final ShapeableImageView playableIcon;
    /**
     * The four buttons are kept both here and in the binding; this class adds no click handling of
     * its own.
     */
    public final ImageButton ibIconMore;
    public final ImageButton ibIconPlay;
    public final ImageButton ibIconFav;
    public final ImageButton ibIconPro;
    public final TextView tvTitle;
    public final TextView tvSubtitle;

    /**
     * Inflates and validates in one pass; any missing child makes the constructor throw, so there
     * is no half-built instance.
     */
    public MiniPlayerView(Context context) {
        // No attribute set is passed, and both the default style attribute and the default style
        // resource are 0.
        super(context, null, 0, 0);
        // Inflating with attachToRoot false returns the layout's own root rather than this
        // FrameLayout, which the lookups and the ConstraintLayout cast below need; the parent is
        // still passed so the root's layout params are built for a FrameLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cr_fragment_miniplayer_v2, this, false);
        // The inflated root becomes this FrameLayout's only child here, before any check runs, so
        // it is already attached when a missing view throws.
        addView(view);
        // Each required child view is looked up in turn; the first missing one is reported below
        int missingId = R.id.anim_is_playing_success;
        // A null result here skips every later lookup and leaves missingId at
        // anim_is_playing_success.
        LottieAnimationView animIsPlayingSuccess = (LottieAnimationView) FragmentUtils.findChildViewById(R.id.anim_is_playing_success, view);
        if (animIsPlayingSuccess != null) {
            // missingId is always advanced before the matching lookup, so on failure it names
            // exactly the view that was not found.
            missingId = R.id.anim_play_started_once;
            LottieAnimationView animPlayStartedOnce = (LottieAnimationView) FragmentUtils.findChildViewById(R.id.anim_play_started_once, view);
            if (animPlayStartedOnce != null) {
                missingId = R.id.fl_playable_icon_container;
                // The card container is only required to exist; it is neither stored nor put in
                // the binding.
                if ((CardView) FragmentUtils.findChildViewById(R.id.fl_playable_icon_container, view) != null) {
                    missingId = R.id.group_player_error;
                    // The error group is passed to the binding but not kept as a field of its own.
                    Group groupPlayerError = (Group) FragmentUtils.findChildViewById(R.id.group_player_error, view);
                    if (groupPlayerError != null) {
                        missingId = R.id.has_playable_group;
                        // Unlike the error group, the playable group is kept both in the binding
                        // and in hasPlayableGroup.
                        Group playableGroup = (Group) FragmentUtils.findChildViewById(R.id.has_playable_group, view);
                        if (playableGroup != null) {
                            missingId = R.id.ib_icon_fav;
                            // Example: if ib_icon_fav is found but ib_icon_more is not, the chain
                            // stops at the next check with missingId set to ib_icon_more.
                            ImageButton favButton = (ImageButton) FragmentUtils.findChildViewById(R.id.ib_icon_fav, view);
                            if (favButton != null) {
                                missingId = R.id.ib_icon_more;
                                ImageButton moreButton = (ImageButton) FragmentUtils.findChildViewById(R.id.ib_icon_more, view);
                                if (moreButton != null) {
                                    missingId = R.id.ib_icon_play;
                                    ImageButton playButton = (ImageButton) FragmentUtils.findChildViewById(R.id.ib_icon_play, view);
                                    if (playButton != null) {
                                        missingId = R.id.ib_icon_pro;
                                        ImageButton proButton = (ImageButton) FragmentUtils.findChildViewById(R.id.ib_icon_pro, view);
                                        if (proButton != null) {
                                            missingId = R.id.iv_playable_icon;
                                            // The cast assumes iv_playable_icon is a
                                            // ShapeableImageView; a view of another type there
                                            // throws ClassCastException rather than the
                                            // missing-view error.
                                            ShapeableImageView iconView = (ShapeableImageView) FragmentUtils.findChildViewById(R.id.iv_playable_icon,
                                                    view);
                                            if (iconView != null) {
                                                missingId = R.id.parent_bottom;
                                                // The five guidelines and the six error and
                                                // text-container views after them are required but
                                                // discarded once found.
                                                if ((Guideline) FragmentUtils.findChildViewById(R.id.parent_bottom, view) != null) {
                                                    missingId = R.id.parent_end;
                                                    if ((Guideline) FragmentUtils.findChildViewById(R.id.parent_end, view) != null) {
                                                        missingId = R.id.parent_mid_yy;
                                                        if ((Guideline) FragmentUtils.findChildViewById(R.id.parent_mid_yy, view) != null) {
                                                            missingId = R.id.parent_start;
                                                            if ((Guideline) FragmentUtils.findChildViewById(R.id.parent_start, view) != null) {
                                                                missingId = R.id.parent_top;
                                                                if ((Guideline) FragmentUtils.findChildViewById(R.id.parent_top, view) != null) {
                                                                    missingId = R.id.player_error_background;
                                                                    if ((ImageView) FragmentUtils.findChildViewById(R.id.player_error_background,
                                                                            view) != null) {
                                                                        missingId = R.id.player_error_description;
                                                                        if ((TextView) FragmentUtils.findChildViewById(R.id.player_error_description,
                                                                                view) != null) {
                                                                            missingId = R.id.player_error_icon;
                                                                            if ((ImageView) FragmentUtils.findChildViewById(R.id.player_error_icon,
                                                                                    view) != null) {
                                                                                missingId = R.id.player_error_text_background;
                                                                                if ((ImageView) FragmentUtils.findChildViewById(R.id.player_error_text_background,
                                                                                        view) != null) {
                                                                                    missingId = R.id.text_container;
                                                                                    if ((LinearLayout) FragmentUtils.findChildViewById(R.id.text_container,
                                                                                            view) != null) {
                                                                                        missingId = R.id.text_container_background;
                                                                                        if ((ImageView) FragmentUtils.findChildViewById(R.id.text_container_background,
                                                                                                view) != null) {
                                                                                            missingId = R.id.tv_subtitle;
                                                                                            TextView subtitleView = (TextView) FragmentUtils.findChildViewById(R.id.tv_subtitle,
                                                                                                    view);
                                                                                            // Subtitle and title come last, and nothing is
                                                                                            // assigned until both are found.
                                                                                            if (subtitleView != null) {
                                                                                                missingId = R.id.tv_title;
                                                                                                TextView titleView = (TextView) FragmentUtils.findChildViewById(R.id.tv_title,
                                                                                                        view);
                                                                                                if (titleView != null) {
                                                                                                    ConstraintLayout layout;
                                                                                                    // The root cast succeeds only if the layout's top
                                                                                                    // element is a ConstraintLayout; that same object
                                                                                                    // becomes the root field.
                                                                                                    binding = new LottieListBinding(layout = (ConstraintLayout) view,
                                                                                                            animIsPlayingSuccess, animPlayStartedOnce, groupPlayerError,
                                                                                                            playableGroup, favButton, moreButton, playButton, proButton,
                                                                                                            iconView, subtitleView, titleView);
                                                                                                    // Fields are set only on this path, after the
                                                                                                    // binding, and the constructor returns at once so
                                                                                                    // the throw below is never reached.
                                                                                                    root = layout;
                                                                                                    hasPlayableGroup = playableGroup;
                                                                                                    playableIcon = iconView;
                                                                                                    ibIconMore = moreButton;
                                                                                                    ibIconPlay = playButton;
                                                                                                    ibIconFav = favButton;
                                                                                                    ibIconPro = proButton;
                                                                                                    tvTitle = titleView;
                                                                                                    tvSubtitle = subtitleView;
                                                                                                    return;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full name, such as
        // <package>:id/ib_icon_more for the example above.
        String resourceName = view.getResources().getResourceName(missingId);
        // The NullPointerException carries that message, so a layout missing any required child
        // fails at construction instead of at a later use.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The getters return the fields as stored; none can be null once construction has finished.
     */
    public final Group getHasPlayableGroup() {
        return hasPlayableGroup;
    }

    public final ImageButton getIbIconFav() {
        return ibIconFav;
    }

    public final ImageButton getIbIconMore() {
        return ibIconMore;
    }

    public final ImageButton getIbIconPlay() {
        return ibIconPlay;
    }

    public final ImageButton getIbIconPro() {
        return ibIconPro;
    }

    /**
     * Returns the ShapeableImageView under its ImageView supertype.
     */
    public final ImageView getPlayableIcon() {
        return playableIcon;
    }

    /**
     * Returns the ConstraintLayout root typed only as a ViewGroup.
     */
    public final ViewGroup getRoot() {
        return root;
    }

    public final TextView getTvSubtitle() {
        return tvSubtitle;
    }

    public final TextView getTvTitle() {
        return tvTitle;
    }
}
