package com.tordato.countryradios.screens.home.nearme;

import androidx.lifecycle.M;
import androidx.lifecycle.b0;
import androidx.lifecycle.l0;

import kotlin.l;

import kotlinx.coroutines.E;
import kotlinx.coroutines.P;

/**
 * Near-me status model. It starts in the loading state, and nothing is fetched until refreshNearby
 * is called.
 */
public final class NearMeViewModel extends l0 {
    public final M statusData;
    public final M status;

    public final l locationLazy;
    public final l settingsLazy;
    public final l repositoryLazy;
    public final l userContentLazy;

    public NearMeViewModel() {
        this.locationLazy = new l(new androidx.navigation.internal.b(28));
        this.settingsLazy = new l(new androidx.navigation.internal.b(29));
        // These providers read settingsLazy and locationLazy from this model, so those two are
        // assigned first.
        this.repositoryLazy = new l(new NearMeRepositoryProvider(this, 0));
        this.userContentLazy = new l(new NearMeRepositoryProvider(this, 1));
        M m = new M();
        this.statusData = m;
        // The loading state is posted before any fetch, so the first value observers see is
        // loading.
        m.postValue(NearMeLoadingState.instance);
        this.status = m;
    }

    /**
     * Each call starts a new load with its own forceRefresh. Earlier loads are not cancelled here.
     */
    public final void refreshNearby(boolean forceRefresh) {
        androidx.lifecycle.viewmodel.internal.a_2 scope = b0.f(this);
        kotlinx.coroutines.scheduling.d dispatcher = P.a;
        E.v(scope, kotlinx.coroutines.scheduling.c.c, null, new NearMeLocationLoader(forceRefresh, this, null), 2);
    }
}
