package com.tordato.countryradios.screens.reorderfavorites;

import android.view.View;

import androidx.lifecycle.b0;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.n;

import kotlinx.coroutines.E;
import kotlinx.coroutines.P;

/**
 * One listener class for two buttons: position 0 closes the screen, and any other value saves the
 * current order.
 */
public final class FavoritesClickListener implements View.OnClickListener {
    public final int position;
    public final ReorderFavoritesFragment fragment;

    public FavoritesClickListener(ReorderFavoritesFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ReorderFavoritesFragment f;
        switch (position) {
            case 0: {
                f = fragment;
                ((ReorderFavoritesViewModel) f.viewModelDelegate.getValue()).mutableEvents.postValue(CloseScreenEvent.INSTANCE);
                break;
            }

            default: {
                f = fragment;
                FavoritesAdapter adapter = f.adapter;
                // Nothing is saved while the adapter has not been created yet.
                if (adapter != null) {
                    List viewListItems = n.h1(adapter.items);
                    ReorderFavoritesViewModel viewModel = ((ReorderFavoritesViewModel) f.viewModelDelegate.getValue());
                    // The favorites list the screen started with is passed along with the new
                    // display order.
                    ArrayList originalList = f.favorites;
                    androidx.lifecycle.viewmodel.internal.a_2 scope = b0.f(viewModel);
                    kotlinx.coroutines.scheduling.d defaultDispatcher = P.a;
                    // The job is stored on the view model, which drops it in onCleared.
                    viewModel.saveJob = E.v(scope, kotlinx.coroutines.scheduling.c.c, null,
                            new FavoritesSaver(viewModel, originalList, viewListItems, null), 2);
                }

            }
        }
    }
}
