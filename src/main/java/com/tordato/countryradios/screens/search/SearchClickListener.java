/*
 * Click handler for SearchFragment that picks its navigation target from the mode given at
 * construction and looks up the NavController from the fragment at click time.
 */
package com.tordato.countryradios.screens.search;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.tordato.radios.mx.R;

/**
 * Mode 0 goes to the global preferences action; any other mode goes up (back) from the fragment.
 */
public final class SearchClickListener implements View.OnClickListener {

    public final int mode;
    public final SearchFragment fragment;

    public SearchClickListener(SearchFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SearchFragment fragment = this.fragment;
        switch (this.mode) {
            case 0: {
                // Touches the lazily created games repository
                fragment.gamesRepositoryDelegate.getValue();
                NavController navController = NavHostFragment.findNavController(fragment);
                Bundle bundle = new Bundle();
                // The preferences destination receives the XML resource to show under
                // ARG_PREFERENCES_RES, and navigate is called with no navigation options.
                bundle.putInt("ARG_PREFERENCES_RES", R.xml.preferences);
                navController.navigate(R.id.action_global_to_preferences, bundle, null);
                return;
            }
            default:
                // navigateUp pops to the parent destination; its boolean result is ignored, so an
                // up-navigation that cannot happen leaves the screen as is.
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
        }
    }
}
