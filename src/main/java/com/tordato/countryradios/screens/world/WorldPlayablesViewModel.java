/*
 * ViewModel for the world playables screen that starts loading as soon as it is constructed and
 * exposes the result through LiveData.
 */
package com.tordato.countryradios.screens.world;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.garlano.ituner.usecases.usercontent.FavoriteToggler;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class WorldPlayablesViewModel extends ViewModel {
    public final com.airbnb.lottie.network.c dataSource;
    public final FavoriteToggler userContentUseCase;
    public final MutableLiveData mutableItems;
    public final MutableLiveData items;

    public WorldPlayablesViewModel(com.airbnb.lottie.network.c dataSource, FavoriteToggler userContentUseCase) {
        this.dataSource = dataSource;
        this.userContentUseCase = userContentUseCase;
        this.mutableItems = new MutableLiveData();
        kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        LoadPlayablesCoroutine loader = new LoadPlayablesCoroutine(this);
        // The load runs on the IO dispatcher in viewModelScope, so it is cancelled when the
        // ViewModel is cleared; launch returns at once and construction does not wait for it.
        BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, continuation) -> {
            loader.load();
            return kotlin.Unit.INSTANCE;
        });
        // items is the same object as mutableItems, exposed for observers.
        this.items = this.mutableItems;
    }
}
