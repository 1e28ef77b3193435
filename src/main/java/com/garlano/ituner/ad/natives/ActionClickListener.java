package com.garlano.ituner.ad.natives;

import android.content.Intent;
import android.media.Rating;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.l;
import android.view.View;

import androidx.lifecycle.j0;
import androidx.navigation.B;
import androidx.navigation.n;

import com.garlano.coreprovider.billing.PurchaseChecker;
import com.garlano.gamesapi.GamesManager;
import com.garlano.ituner.media.service2.session.mapping.MappedMediaItem;
import com.garlano.ituner.repositories.FavoritesRepository;
import com.garlano.mytuner.dataprovider.db.objects.PlayableObject;
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader;
import com.tordato.countryradios.common.miniplayer.MiniPlayerFragment;
import com.tordato.countryradios.common.miniplayer.MiniPlayerViews;
import com.tordato.countryradios.screens.buypremium.PremiumOfferFragment;
import com.tordato.countryradios.screens.favoritesrecents.FavoritesRecentsFragment;
import com.tordato.countryradios.screens.home.HomeFragment;
import com.tordato.countryradios.screens.home.nearme.NearMeWithSearchFragment;
import com.tordato.countryradios.screens.podcasts.PodcastsFragment;
import com.tordato.countryradios.screens.regions.RegionsListFragment;
import com.tordato.countryradios.screens.reorderfavorites.ReorderFavoriteViewHolder;
import com.tordato.countryradios.screens.reorderfavorites.ReorderFavoritesAdapter;
import com.tordato.countryradios.screens.reorderfavorites.ReorderFavoritesFragment;
import com.tordato.countryradios.screens.world.WorldCategoriesAdapter;
import com.tordato.countryradios.screens.world.WorldCategory;
import com.tordato.countryradios.screens.world.WorldCategoryViewHolder;
import com.tordato.countryradios.screens.world.bycountry.WorldPlayablesByCountryFragment;
import com.tordato.countryradios.screens.world.bygenre.WorldPlayablesByGenreFragment;
import com.tordato.radios.mx.R;
import com.criteo.publisher.CloseButton;
import com.criteo.publisher.m;
import com.facebook.appevents.q;
import com.google.android.material.snackbar.i;
import com.google.android.material.snackbar.j;
import com.inmobi.media.D7;
import com.inmobi.media.d8;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.OnBalloonClickListener;
import com.skydoves.balloon.OnBalloonOverlayClickListener;

import java.lang.ref.WeakReference;

/**
 * One listener class serves many unrelated views. kind picks the branch, and target and payload
 * must be exactly the types that branch casts them to, or onClick throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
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
        // Kinds 0 to 16 have their own branch; any other value, including negatives, is treated as
        // a balloon overlay click.
        switch (this.kind) {
            case 0:
                PromoApp promoApp = (PromoApp) target;
                NativeAdView2 nativeAdView = (NativeAdView2) payload;
                // A failed VIEW intent, for example when no app can open the URL, is swallowed so
                // that tapping a promo never crashes the screen.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(promoApp.url));
                    nativeAdView.getContext().startActivity(intent);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 1:
                ((j) target).a(3);
                ((kotlin.jvm.functions.a_2) payload).invoke();
                return;
            case 2:
                MiniPlayerFragment miniPlayerFragment = (MiniPlayerFragment) target;
                // Transport controls and the current item both come from the media controller; if
                // either is missing, the tap does nothing.
                l transportControls = miniPlayerFragment.getMediaController() != null ? miniPlayerFragment.getMediaController().q() : null;
                MappedMediaItem mediaItem = miniPlayerFragment.getMediaController() != null ? androidx.versionedparcelable.a_2.g(miniPlayerFragment.getMediaController().n()) : null;
                if (transportControls != null && mediaItem != null) {
                    ((FavoritesRepository) miniPlayerFragment.favoritesRepository.getValue()).getClass();
                    // The new heart rating is the opposite of the current favourite state, so each
                    // tap toggles it.
                    boolean favorite = !FavoritesRepository.isFavorite(mediaItem);
                    RatingCompat ratingCompat = RatingCompat.newHeartRating(favorite);
                    Rating rating = ratingCompat != null ? (Rating) ratingCompat.getRating() : null;
                    transportControls.a.setRating(rating);
                    // The mini player icon is set from the computed value in the same click.
                    MiniPlayerFragment.updateFavoriteState((MiniPlayerViews) payload, favorite);
                    return;
                }
                return;
            case 3:
                ((n) target).invoke();
                PremiumOfferFragment premiumOfferFragment = (PremiumOfferFragment) payload;
                q.r((PurchaseChecker) premiumOfferFragment.billingManager.getValue(), premiumOfferFragment.requireActivity());
                return;
            case 4:
                ((GamesManager) ((FavoritesRecentsFragment) target).gamesManager.getValue()).getClass();
                B navController2 = com.google.firebase.b.e((MainActivityDynamicHeader) payload);
                Bundle bundle2 = new Bundle();
                // The preferences XML is passed under ARG_PREFERENCES_RES with the global
                // preferences action.
                bundle2.putInt("ARG_PREFERENCES_RES", R.xml.preferences);
                navController2.c(R.id.action_global_to_preferences, bundle2, null);
                return;
            case 5:
                ((GamesManager) ((HomeFragment) target).gamesManager.getValue()).getClass();
                B navController3 = com.google.firebase.b.e((MainActivityDynamicHeader) payload);
                Bundle bundle3 = new Bundle();
                bundle3.putInt("ARG_PREFERENCES_RES", R.xml.preferences);
                navController3.c(R.id.action_global_to_preferences, bundle3, null);
                return;
            case 6:
                ((GamesManager) ((NearMeWithSearchFragment) target).gamesManager.getValue()).getClass();
                B navController4 = com.google.firebase.b.e((MainActivityDynamicHeader) payload);
                Bundle bundle4 = new Bundle();
                bundle4.putInt("ARG_PREFERENCES_RES", R.xml.preferences);
                navController4.c(R.id.action_global_to_preferences, bundle4, null);
                return;
            case 7:
                ((GamesManager) ((PodcastsFragment) target).gamesManager.getValue()).getClass();
                B navController5 = com.google.firebase.b.e((MainActivityDynamicHeader) payload);
                Bundle bundle5 = new Bundle();
                bundle5.putInt("ARG_PREFERENCES_RES", R.xml.preferences);
                navController5.c(R.id.action_global_to_preferences, bundle5, null);
                return;
            case 8:
                ((GamesManager) ((RegionsListFragment) target).gamesManager.getValue()).getClass();
                B navController6 = com.google.firebase.b.e((MainActivityDynamicHeader) payload);
                Bundle bundle6 = new Bundle();
                bundle6.putInt("ARG_PREFERENCES_RES", R.xml.preferences);
                navController6.c(R.id.action_global_to_preferences, bundle6, null);
                return;
            case 9:
                ReorderFavoriteViewHolder favoriteViewHolder = (ReorderFavoriteViewHolder) target;
                // -1 is RecyclerView.NO_POSITION: the holder is no longer bound, so the click is
                // ignored rather than removing the wrong row.
                if (favoriteViewHolder.getBindingAdapterPosition() != -1) {
                    long objectId = ((PlayableObject) payload).getObjectId();
                    int bindingAdapterPosition = favoriteViewHolder.getBindingAdapterPosition();
                    ReorderFavoritesFragment reorderFavoritesFragment = (ReorderFavoritesFragment) favoriteViewHolder.listener.owner;
                    // The id is recorded before the adapter check, so it is kept even when there
                    // is no adapter to update.
                    reorderFavoritesFragment.removedIds.add(Long.valueOf(objectId));
                    ReorderFavoritesAdapter favoritesAdapter = reorderFavoritesFragment.adapter;
                    if (favoritesAdapter != null) {
                        // Items are removed and notified at the same position so the list and
                        // RecyclerView stay in step.
                        favoritesAdapter.items.remove(bindingAdapterPosition);
                        favoritesAdapter.notifyItemRemoved(bindingAdapterPosition);
                        return;
                    }
                    return;
                }
                return;
            case 10:
                WorldCategoryViewHolder categoryViewHolder = (WorldCategoryViewHolder) target;
                // Unbound holders and UNDEFINED categories do not react to clicks.
                if (categoryViewHolder.getBindingAdapterPosition() != -1 && categoryViewHolder.category != WorldCategory.UNDEFINED) {
                    // The adapter is held weakly; if it has been collected, or it has no click
                    // callback, nothing happens.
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
                ((GamesManager) ((WorldPlayablesByCountryFragment) target).gamesManager.getValue()).getClass();
                B navController7 = com.google.firebase.b.e((MainActivityDynamicHeader) payload);
                Bundle bundle7 = new Bundle();
                bundle7.putInt("ARG_PREFERENCES_RES", R.xml.preferences);
                navController7.c(R.id.action_global_to_preferences, bundle7, null);
                return;
            case 12:
                ((GamesManager) ((WorldPlayablesByGenreFragment) target).gamesManager.getValue()).getClass();
                B navController8 = com.google.firebase.b.e((MainActivityDynamicHeader) payload);
                Bundle bundle8 = new Bundle();
                bundle8.putInt("ARG_PREFERENCES_RES", R.xml.preferences);
                navController8.c(R.id.action_global_to_preferences, bundle8, null);
                return;
            case 13:
                ((CloseButton) target).setOnClickListener(null);
                m adController = (m) payload;
                adController.getClass();
                adController.e(new com.criteo.publisher.adview.c(adController, 0));
                return;
            case 14:
                // The payload's own click handler runs with the same view before the snackbar
                // call.
                i snackbar = (j) target;
                ((androidx.mediarouter.app.c) payload).onClick(view);
                snackbar.a(1);
                return;
            case 15:
                d8.a((d8) target, (D7) payload, view);
                return;
            case 16:
                Balloon balloon = (Balloon) payload;
                Balloon.d((OnBalloonClickListener) target, balloon, view);
                return;
            default:
                Balloon overlayBalloon = (Balloon) payload;
                Balloon.b((OnBalloonOverlayClickListener) target, overlayBalloon, view);
                return;
        }
    }
}
