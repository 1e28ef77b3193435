package com.tordato.countryradios.screens.regions;

import androidx.lifecycle.M;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0;

import com.airbnb.lottie.network.c;
import com.tordato.countryradios.base.viewmodel.LoadingState;

import kotlinx.coroutines.B0;
import kotlinx.coroutines.E;
import kotlinx.coroutines.P;
import kotlinx.coroutines.t0;

/**
 * Loading starts as soon as the model is built. state is the same object as mutableState, exposed
 * under a second name.
 */
public final class RegionsViewModel extends ViewModel {
    public final c repository;
    public B0 job;
    public final M mutableState = new M();
    public final M state;

    public RegionsViewModel(c repository) {
        this.repository = repository;
        t0 old = this.job;
        if (old != null) {
            old.a(null);
        }
        // LOADING is posted before the load is started.
        this.mutableState.postValue(LoadingState.LOADING);
        androidx.lifecycle.viewmodel.internal.a_2 liveDataScope = b0.f(this);
        kotlinx.coroutines.scheduling.d dispatcher = P.a;
        this.job = E.v(liveDataScope, kotlinx.coroutines.scheduling.c.c, null, new RegionsLoadCoroutine(this, null), 2);
        this.state = this.mutableState;
    }

    /**
     * Handles a null job and leaves the field null, so repeated clears do nothing further.
     */
    @Override
    public final void onCleared() {
        t0 old = this.job;
        if (old != null) {
            old.a(null);
        }
        this.job = null;
    }
}
