/*
 * Exposes the favourites list as LiveData and refreshes it with FavoritesRefresher coroutines in
 * viewModelScope; the first refresh starts in the constructor. Of its four lazy fields, the two
 * built by FavoritesDependencyProvider read the other two when first resolved, so the order of
 * assignment matters.
 */
package com.tordato.countryradios.screens.home.favorites;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class FavoritesViewModel extends ViewModel {
    public final MutableLiveData favoritesData;
    public final MutableLiveData favorites;
    public final Lazy locationLazy;
    public final Lazy settingsLazy;
    public final Lazy repositoryLazy;
    public final Lazy userContentLazy;

    public FavoritesViewModel() {
        this.locationLazy = LazyKt.lazy(new androidx.navigation.internal.b(23));
        this.settingsLazy = LazyKt.lazy(new androidx.navigation.internal.b(24));
        // The providers receive this before construction finishes; that works because lazy defers
        // invoke until the first getValue.
        this.repositoryLazy = LazyKt.lazy(new FavoritesDependencyProvider(this, 0));
        this.userContentLazy = LazyKt.lazy(new FavoritesDependencyProvider(this, 1));
        MutableLiveData m = new MutableLiveData();
        this.favoritesData = m;
        // Runs after the lazies and favoritesData are in place, because the refresher receives
        // this; favorites is assigned afterwards and names the same LiveData.
        loadFavorites();
        this.favorites = m;
    }

    /**
     * Each call launches a separate coroutine in viewModelScope, and earlier ones are not
     * cancelled here.
     */
    public final void loadFavorites() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoritesRefresher(this));
    }
}
