/*
 * A placeholder screen that forwards navigation events from LocalsViewModel to a
 * NavigationHandler. The view model is built by the factory from ServiceProvider(7). onAttach
 * wraps the fragment's NavController in a handler and observes viewModel.navigation, with the
 * fragment as lifecycle owner, passing each emitted value to the handler. The view is only the
 * loading_placeholder layout.
 */
package com.tordato.countryradios.screens.locals

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.tordato.countryradios.screens.home.nearme.ServiceProvider
import com.tordato.radios.mx.R

class LocalsProxyFragment : Fragment() {
	/**
	 * The delegate is lazy. The factory lambda casts the result of ServiceProvider(7).invoke(), so
	 * a non-Factory result throws ClassCastException on first access.
	 */
	val viewModel: LocalsViewModel by viewModels(factoryProducer = { ServiceProvider(7).invoke() as ViewModelProvider.Factory })

	override fun onAttach(context: Context) {
		super.onAttach(context)
		findNavController().apply {
			NavigationHandler(this, 0).let { handler ->
				viewModel.navigation.observe(this@LocalsProxyFragment) { navFromLocals ->
					handler(navFromLocals)
				}
			}
		}

	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View = inflater.inflate(R.layout.loading_placeholder, container, false)
}
