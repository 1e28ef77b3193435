package com.tordato.countryradios.screens.reorderfavorites

/** How saving the favourites' new order ended; a success (or closing unsaved) closes the screen. */
sealed interface FavoritesSaveResult

object FavoritesSaveSuccess : FavoritesSaveResult

data class FavoritesSaveError(val error: Throwable) : FavoritesSaveResult
