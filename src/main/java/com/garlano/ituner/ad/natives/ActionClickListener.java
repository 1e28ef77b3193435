/*
 * Routes clicks from many unrelated views through one listener: the kind given at construction
 * picks a branch, and target and payload are cast to whatever that branch expects. The branches
 * open a promoted app's store page, dismiss snackbars, toggle the mini player's favourite heart,
 * remove a favourites row, report a world category choice, forward balloon clicks and open the
 * preferences screen from several fragments' headers. Nothing is stored beyond the three
 * constructor values, so each instance handles exactly one kind of click.
 */
package com.garlano.ituner.ad.natives;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import androidx.lifecycle.j0;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.n;

import com.garlano.gamesapi.GamesApi;
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping;
import com.garlano.ituner.repositories.FavoritesRepository;
import com.garlano.ituner.repositories.UserContentRepository;
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader;
import com.tordato.countryradios.common.miniplayer.MiniPlayerFragment;
import com.tordato.countryradios.common.miniplayer.MiniPlayerView;
import com.tordato.countryradios.screens.buypremium.BuyPremiumDialog;
import com.tordato.countryradios.screens.favoritesrecents.FavoritesRecentsFragment;
import com.tordato.countryradios.screens.home.HomeFragment;
import com.tordato.countryradios.screens.home.nearme.NearMeWithSearchFragment;
import com.tordato.countryradios.screens.podcasts.PodcastsFragment;
import com.tordato.countryradios.screens.regions.RegionsListFragment;
import com.tordato.countryradios.screens.reorderfavorites.FavoriteViewHolder;
import com.tordato.countryradios.screens.reorderfavorites.FavoritesAdapter;
import com.tordato.countryradios.screens.world.WorldCategoriesAdapter;
import com.tordato.countryradios.screens.world.WorldCategory;
import com.tordato.countryradios.screens.world.WorldCategoryViewHolder;
import com.tordato.countryradios.screens.world.bycountry.WorldPlayablesByCountryFragment;
import com.tordato.countryradios.screens.world.bygenre.WorldPlayablesByGenreFragment;
import com.tordato.radios.mx.R;
import com.facebook.appevents.q;
import com.google.android.material.snackbar.Snackbar;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.OnBalloonClickListener;
import com.skydoves.balloon.OnBalloonOverlayClickListener;

import java.lang.ref.WeakReference;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector, fixed at construction; 0 to 16 have their own cases, and any other value
     * falls to the balloon overlay branch.
     */
    public final int kind;
    /**
     * Type and meaning depend on kind; the casts in onClick are unchecked, so a mismatched pair
     * fails with ClassCastException on the first click, not at construction.
     */
    public final Object target;
    public final Object payload;

    public ActionClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object target = this.target;
        Object payload = this.payload;
        switch (this.kind) {
            case 0:
                // NativeAdView2.populate builds kind 0 with the promo app as target and the ad
                // view as payload. The view's context launches an ACTION_VIEW intent for the app's
                // URL, and any failure, such as no activity able to handle it, is swallowed.
                PromoApp promoApp = (PromoApp) target;
                NativeAdView2 nativeAdView = (NativeAdView2) payload;
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(promoApp.url));
                    nativeAdView.getContext().startActivity(intent);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            // The snackbar is dismissed first and then the callback runs; payload must be a
            // no-argument Kotlin function.
            case 1:
                ((Snackbar) target).dismiss();
                ((kotlin.jvm.functions.Function0) payload).invoke();
                return;
            case 2:
                MiniPlayerFragment miniPlayerFragment = (MiniPlayerFragment) target;
                // With no player both values stay null, and the click does nothing.
                MediaControllerCompat.TransportControls transportControls = miniPlayerFragment.getPlayer() != null ? miniPlayerFragment.getPlayer().q() : null;
                MediaSessionMapping mediaItem = miniPlayerFragment.getPlayer() != null ? androidx.versionedparcelable.a_2.g(miniPlayerFragment.getPlayer().n()) : null;
                if (transportControls != null && mediaItem != null) {
                    // The new state is the negation of the stored one: a station already in
                    // favourites gets a heart rating of false, so the click removes it, and an
                    // absent one gets true.
                    boolean favorite = !((FavoritesRepository) miniPlayerFragment.favoriteRepository.getValue()).isFavorite(mediaItem.playable(UserContentRepository.getDaoSession()));
                    RatingCompat ratingCompat = RatingCompat.newHeartRating(favorite);
                    transportControls.setRating(ratingCompat);
                    // The icon is set from the computed value at once, without waiting for the
                    // session to apply the rating.
                    miniPlayerFragment.setFavoriteIcon((MiniPlayerView) payload, favorite);
                    return;
                }
                return;
            case 3:
                ((n) target).invoke();
                // The premium offer's buy button: dismissed once (target), then the purchase.
                BuyPremiumDialog premiumOfferFragment = (BuyPremiumDialog) payload;
                q.r(premiumOfferFragment.getPurchaseCheckerLazy().getValue(), premiumOfferFragment.requireActivity());
                return;
            case 4:
                ((GamesApi) ((FavoritesRecentsFragment) target).gamesManager.getValue()).getClass();
                // Cases 4 to 8, 11 and 12 differ only in the fragment type cast from target. Each
                // finds the NavController from the header view in payload, which throws
                // IllegalStateException if that view is not inside a navigation host, and opens
                // the preferences destination with the preferences XML passed under
                // ARG_PREFERENCES_RES.
                NavController navController2 = Navigation.findNavController((MainActivityDynamicHeader) payload);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("ARG_PREFERENCES_RES", R.xml.preferences);
                navController2.navigate(R.id.action_global_to_preferences, bundle2, null);
                return;
            case 5:
                ((GamesApi) ((HomeFragment) target).gamesManager.getValue()).getClass();
                NavController navController3 = Navigation.findNavController((MainActivityDynamicHeader) payload);
                Bundle bundle3 = new Bundle();
                bundle3.putInt("ARG_PREFERENCES_RES", R.xml.preferences);
                navController3.navigate(R.id.action_global_to_preferences, bundle3, null);
                return;
            case 6:
                ((GamesApi) ((NearMeWithSearchFragment) target).gamesManager.getValue()).getClass();
                NavController navController4 = Navigation.findNavController((MainActivityDynamicHeader) payload);
                Bundle bundle4 = new Bundle();
                bundle4.putInt("ARG_PREFERENCES_RES", R.xml.preferences);
                navController4.navigate(R.id.action_global_to_preferences, bundle4, null);
                return;
            case 7:
                ((GamesApi) ((PodcastsFragment) target).gamesManager.getValue()).getClass();
                NavController navController5 = Navigation.findNavController((MainActivityDynamicHeader) payload);
                Bundle bundle5 = new Bundle();
                bundle5.putInt("ARG_PREFERENCES_RES", R.xml.preferences);
                navController5.navigate(R.id.action_global_to_preferences, bundle5, null);
                return;
            case 8:
                ((GamesApi) ((RegionsListFragment) target).gamesManager.getValue()).getClass();
                NavController navController6 = Navigation.findNavController((MainActivityDynamicHeader) payload);
                Bundle bundle6 = new Bundle();
                bundle6.putInt("ARG_PREFERENCES_RES", R.xml.preferences);
                navController6.navigate(R.id.action_global_to_preferences, bundle6, null);
                return;
            case 9:
                FavoriteViewHolder favoriteViewHolder = (FavoriteViewHolder) target;
                // NO_POSITION (-1) means the holder's position cannot be resolved, for example
                // while a removal is still pending layout, so a quick second tap is ignored.
                if (favoriteViewHolder.getBindingAdapterPosition() != -1) {
                    int bindingAdapterPosition = favoriteViewHolder.getBindingAdapterPosition();
                    // The row leaves the adapter's list only; saving stores that list as the
                    // favourites, so the removed one goes then.
                    FavoritesAdapter favoritesAdapter = (FavoritesAdapter) favoriteViewHolder.getBindingAdapter();
                    if (favoritesAdapter != null) {
                        favoritesAdapter.items.remove(bindingAdapterPosition);
                        // The same index is removed from items and then reported, which keeps the
                        // RecyclerView's rows in step with the list.
                        favoritesAdapter.notifyItemRemoved(bindingAdapterPosition);
                        return;
                    }
                    return;
                }
                return;
            case 10:
                WorldCategoryViewHolder categoryViewHolder = (WorldCategoryViewHolder) target;
                // Clicks on unbound holders and on UNDEFINED categories produce no callback.
                if (categoryViewHolder.getBindingAdapterPosition() != -1 && categoryViewHolder.category != WorldCategory.UNDEFINED) {
                    // The adapter is held weakly, so once it has been collected get() returns null
                    // and the click is dropped; onCategoryClick may also be unset.
                    WorldCategoriesAdapter categoriesAdapter = (WorldCategoriesAdapter) ((WeakReference) payload).get();
                    if (categoriesAdapter != null) {
                        j0 onCategoryClick = categoriesAdapter.onCategoryClick;
                        if (onCategoryClick != null) {
                            onCategoryClick.invoke(categoryViewHolder.category);
                        }
                    }
                    return;
                }
                return;
            case 11:
                ((GamesApi) ((WorldPlayablesByCountryFragment) target).gamesManager.getValue()).getClass();
                NavController navController7 = Navigation.findNavController((MainActivityDynamicHeader) payload);
                Bundle bundle7 = new Bundle();
                bundle7.putInt("ARG_PREFERENCES_RES", R.xml.preferences);
                navController7.navigate(R.id.action_global_to_preferences, bundle7, null);
                return;
            case 12:
                ((GamesApi) ((WorldPlayablesByGenreFragment) target).gamesManager.getValue()).getClass();
                NavController navController8 = Navigation.findNavController((MainActivityDynamicHeader) payload);
                Bundle bundle8 = new Bundle();
                bundle8.putInt("ARG_PREFERENCES_RES", R.xml.preferences);
                navController8.navigate(R.id.action_global_to_preferences, bundle8, null);
                return;
            case 13:
            case 15:
                // The ad SDKs' close and click kinds carried only those SDKs' internals; nothing
                // builds them.
                return;
            case 14:
                Snackbar snackbar = (Snackbar) target;
                ((View.OnClickListener) payload).onClick(view);
                snackbar.dismiss();
                return;
            case 16:
                ((OnBalloonClickListener) target).onBalloonClick(view);
                return;
            default:
                ((OnBalloonOverlayClickListener) target).onBalloonOverlayClick();
                return;
        }
    }
}
