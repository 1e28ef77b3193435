/*
 * View model for one region's detail that holds a repository and a Job and exposes its
 * MutableLiveData as state. Unlike RegionsViewModel, its constructor starts no load, so job stays
 * null until it is assigned elsewhere. onCleared cancels whichever Job is stored, and the nested
 * Factory builds the model.
 */
package com.tordato.countryradios.screens.regions.detail;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.network.c;
import com.garlano.ituner.usecases.location.LocationUseCase;

import kotlinx.coroutines.Job;

public final class RegionDetailViewModel extends ViewModel {
    public final c repository;
    public Job job;
    public final MutableLiveData mutableState = new MutableLiveData();
    public final MutableLiveData state;

    public RegionDetailViewModel(c repository) {
        this.repository = repository;
        this.state = this.mutableState;
    }

    @Override
    public final void onCleared() {
        Job old = this.job;
        if (old != null) {
            old.cancel(null);
        }
        this.job = null;
    }

    /** Makes the region's model on the location-aware station lists (c kind 13). */
    public static final class Factory implements ViewModelProvider.Factory {
        /**
         * The Context argument is not kept; the repository is built from LocationUseCase.instance
         * instead.
         */
        public Factory(Context context) {
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // The requested model class is not checked; every request returns a
            // RegionDetailViewModel cast to T.
            return (T) new RegionDetailViewModel(new c(LocationUseCase.instance, 13));
        }
    }
}
