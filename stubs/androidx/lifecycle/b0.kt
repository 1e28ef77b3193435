// Obfuscated name the app's code uses for androidx.lifecycle's coroutine scopes: hands on to the
// real library (f = a view model's scope, d = a lifecycle owner's scope).
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

object b0 {
    @JvmStatic
    fun f(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun d(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}
