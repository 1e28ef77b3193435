/*
 * Serves two buttons of the reorder screen, told apart by position: 0 closes the screen, and any
 * other value saves the adapter's current order on a background coroutine.
 */
package com.tordato.countryradios.screens.reorderfavorites;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.List;


import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
                // Closing without saving closes the screen as a finished save does.
                ((ReorderFavoritesViewModel) f.viewModelDelegate.getValue()).mutableEvents.postValue(FavoritesSaveSuccess.INSTANCE);
                break;
            }

            default: {
                f = fragment;
                FavoritesAdapter adapter = f.adapter;
                // With no adapter nothing is saved and the click does nothing.
                if (adapter != null) {
                    // Copied on the click, so rows dragged while the save runs don't change the
                    // list being written.
                    List viewListItems = new ArrayList(adapter.items);
                    ReorderFavoritesViewModel viewModel = ((ReorderFavoritesViewModel) f.viewModelDelegate.getValue());
                    ArrayList originalList = f.favorites;
                    kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                    // The job runs in the view model's scope on the IO dispatcher and is kept in
                    // saveJob, which onCleared cancels.
                    viewModel.saveJob = BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            (saveScope, continuation) -> new FavoritesSaver(saveScope, viewModel, originalList, viewListItems).save(continuation));
                }

            }
        }
    }
}
