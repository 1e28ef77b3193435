package com.tordato.countryradios.base.viewmodel

/** What a screen's view model holds while it loads: loading, a result, or the error. */
sealed interface ViewModelState

object LoadingState : ViewModelState

data class ResultSuccess(val data: Any?) : ViewModelState {
    // The screens' other names for the result.
    val value: Any? get() = data
    val result: Any? get() = data
}

data class ErrorState(val cause: Throwable) : ViewModelState

// The screens' other names for these states.
typealias ResultState = ViewModelState
typealias UiState = ViewModelState
typealias Loading = LoadingState
