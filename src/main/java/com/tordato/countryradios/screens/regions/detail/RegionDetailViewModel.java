package com.tordato.countryradios.screens.regions.detail;

import androidx.lifecycle.M;
import androidx.lifecycle.ViewModel;

import com.airbnb.lottie.network.c;

import kotlinx.coroutines.B0;
import kotlinx.coroutines.t0;

public final class RegionDetailViewModel extends ViewModel {
    public final c repository;
    public B0 job;
    public final M mutableState = new M();
    public final M state;

    /**
     * No load starts here, unlike RegionsViewModel. job starts null, and onCleared allows for
     * that.
     */
    public RegionDetailViewModel(c repository) {
        this.repository = repository;
        this.state = this.mutableState;
    }

    @Override
    public final void onCleared() {
        t0 old = this.job;
        if (old != null) {
            old.a(null);
        }
        this.job = null;
    }
}
