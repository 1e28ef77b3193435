package com.tordato.countryradios.screens.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.tordato.countryradios.databinding.ActivityMainCrBinding

/**
 * The main screen: the tab screens in the navigation host above the bottom navigation.
 */
class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainCrBinding

    @Suppress("UNCHECKED_CAST")
    val mainViewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        ViewModelAccessor(this, 1) as () -> ViewModelStore,
        ViewModelAccessor(this, 0) as () -> ViewModelProvider.Factory,
        ViewModelAccessor(this, 2) as () -> CreationExtras
    )

    fun mainViewModel(): MainViewModel = mainViewModel

    /** The connection to the playback service; its controller (c) plays what the screens ask for. */
    val adManager by lazy { com.google.firebase.crashlytics.internal.persistence.c(this, 1) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainCrBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        adManager.h()
    }

    override fun onStop() {
        super.onStop()
        adManager.k()
    }

    /** After the data-collection warning (run on an IO thread): the personalised-ads choice. */
    fun showConsentDialog() = AdsConsentCoroutine(this).run()

    companion object {
        // Read by the bottom-navigation listener and the service providers before they use the
        // screen; they only make sure that this class is initialised.
        const val initMarker = 0
        const val stability = 0
    }
}
