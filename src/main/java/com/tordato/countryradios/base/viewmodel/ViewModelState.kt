package com.tordato.countryradios.base.viewmodel

/** What a screen's view model holds while it loads: loading, a result, or the error. */
sealed interface ViewModelState

object LoadingState : ViewModelState

data class ResultSuccess(val data: Any?) : ViewModelState

data class ErrorState(val cause: Throwable) : ViewModelState
