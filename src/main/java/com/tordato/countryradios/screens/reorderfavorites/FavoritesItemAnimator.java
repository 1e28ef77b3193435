package com.tordato.countryradios.screens.reorderfavorites;

import androidx.recyclerview.widget.x;

/**
 * Has no overrides, so it behaves exactly like its base animator.
 */
public final class FavoritesItemAnimator extends x {
}
