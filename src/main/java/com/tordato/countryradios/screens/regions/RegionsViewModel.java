/*
 * Loads regions as soon as it is built. It posts LoadingState to its live data and launches
 * RegionsLoadCoroutine on the IO dispatcher in the view model scope, keeping the Job so onCleared
 * can cancel it. state exposes the same MutableLiveData object.
 */
package com.tordato.countryradios.screens.regions;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.airbnb.lottie.network.c;
import com.tordato.countryradios.base.viewmodel.LoadingState;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RegionsViewModel extends ViewModel {
    public final c repository;
    public Job job;
    public final MutableLiveData mutableState = new MutableLiveData();
    public final MutableLiveData state;

    public RegionsViewModel(c repository) {
        this.repository = repository;
        // job has no value yet at this point, so nothing is cancelled during construction.
        Job old = this.job;
        if (old != null) {
            old.cancel(null);
        }
        // postValue can be called from any thread; the loading state is posted before the
        // coroutine starts.
        this.mutableState.postValue(LoadingState.INSTANCE);
        this.job = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RegionsLoadCoroutine(this));
        this.state = this.mutableState;
    }

    @Override
    public final void onCleared() {
        Job old = this.job;
        if (old != null) {
            old.cancel(null);
        }
        // Clearing the field drops the reference to the cancelled Job.
        this.job = null;
    }
}
