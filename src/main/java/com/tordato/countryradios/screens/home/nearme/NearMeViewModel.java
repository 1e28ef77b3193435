/*
 * Holds the near-me screen's UI state as LiveData, starting at Loading, and runs
 * NearMeLocationLoader on the IO dispatcher each time refreshNearby is called. Two lazy fields
 * come from androidx.navigation.internal.b with fixed arguments, and two from
 * NearMeRepositoryProvider, which reads the first two on first use.
 */
package com.tordato.countryradios.screens.home.nearme;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class NearMeViewModel extends ViewModel {
    public final MutableLiveData statusData;
    public final MutableLiveData status;

    public final Lazy locationLazy;
    public final Lazy settingsLazy;
    public final Lazy repositoryLazy;
    public final Lazy userContentLazy;

    public NearMeViewModel() {
        this.locationLazy = LazyKt.lazy(new androidx.navigation.internal.b(28));
        this.settingsLazy = LazyKt.lazy(new androidx.navigation.internal.b(29));
        this.repositoryLazy = LazyKt.lazy(new NearMeRepositoryProvider(this, 0));
        this.userContentLazy = LazyKt.lazy(new NearMeRepositoryProvider(this, 1));
        MutableLiveData m = new MutableLiveData();
        this.statusData = m;
        // postValue hands Loading to the main thread to set later rather than setting it now, so
        // the LiveData holds no value until that runs; status, assigned next, is the same object.
        m.postValue(NearMeUiState.Loading.INSTANCE);
        this.status = m;
    }

    /**
     * Each call starts a new load with the location permission as its caller found it. Earlier
     * loads are not cancelled here.
     */
    public final void refreshNearby(boolean hasPermission) {
        // The loader runs on Dispatchers.IO and receives the flag and this; viewModelScope cancels
        // it when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new NearMeLocationLoader(hasPermission, this));
    }
}
