/*
 * Shows the stations near the user in a grid and handles the location permission the list depends
 * on. onCreateView inflates the layout, checks that every required view exists and stores the
 * binding. onViewCreated then uses that binding to build the adapter, observe the view model's
 * status and ask for a first refresh. Between onStart and onStop, a broadcast receiver and a
 * billing listener are registered, and each is removed again in onStop. Location is requested
 * either by the user or, when the remote config selects mode 3, automatically once per visible
 * period: onResume uses the flag and onStop resets it.
 */
package com.tordato.countryradios.screens.home.nearme

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.garlano.android.fragment.MultiTypeHolder
import com.garlano.coreprovider.billing.PurchaseChecker
import com.garlano.ituner.MainThreadPoster
import com.garlano.ituner.application.activities.MediaCallbackDispatcher
import com.garlano.ituner.location.LocationHelper
import com.garlano.ituner.location.LocationUpdater
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager
import com.tordato.countryradios.databinding.LottieListBinding
import com.tordato.countryradios.fragments.FragmentUtils
import com.tordato.countryradios.remoteconfig.RemoteConfigHolder
import com.tordato.countryradios.screens.common.adapters.PlayablesAdapterBinder
import com.tordato.countryradios.screens.home.tabitem.StationListAdapter
import com.tordato.countryradios.screens.main.MainViewModel
import com.tordato.radios.mx.R
import com.facebook.appevents.iap.s
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Request code matched in onRequestPermissionsResult; results with any other code are ignored.
 */
private const val PERMISSION_REQUEST_LOCATION = 30583

class NearMeFragment : Fragment() {

    /**
     * Assigned only in onCreateView; onViewCreated reads it, so reading it before the view is
     * created throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LottieListBinding
    @JvmField
    var adapter: StationListAdapter? = null
    @JvmField
    var snackbar: Snackbar? = null
    /**
     * Null until onViewCreated builds it, so the safe calls in onStart and onStop do nothing
     * before then.
     */
    var locationTracker: com.google.firebase.crashlytics.internal.persistence.c? = null
    @JvmField
    var isLocationRequested = false
    @JvmField
    var sessionMapping: MediaSessionMapping? = null
    /**
     * Scoped to this fragment, so it lives as long as the fragment rather than the activity.
     */
    val viewModel: NearMeViewModel by viewModels(factoryProducer = { androidx.navigation.internal.b(25).invoke() as ViewModelProvider.Factory })
    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance.
     */
    val activityViewModel: MainViewModel by activityViewModels()
    /**
     * Resolved on first use and cast to PurchaseChecker each time, in both onStart and onStop.
     */
    val billingManager = lazy(androidx.navigation.internal.b(26))
    /**
     * Resolved on first use and cast to RemoteConfigHolder wherever the near-me config is read.
     */
    val remoteConfig = lazy(androidx.navigation.internal.b(27))

    // Allows one automatic location request each time the fragment becomes visible
    var locationCheckPending = true

    // region Billing & preferences
    val billingListener = MainThreadPoster(this, 2)

    /**
     * Registered in onStart for the user-selection, list-presentation and location-updated
     * actions, and unregistered in onStop.
     */
    val updateReceiver = com.facebook.internal.d(this, 12)
    // endregion

    fun hasLocationPermission(): Boolean {
        // Checks coarse location only; the result decides whether the snackbar is dismissed,
        // whether the settings screen opens, and what the first refresh is told.
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    // region Location

    fun requestLocationUpdate() {
        val cx = requireContext()
        // Without permission, the fragment asks for it, and the answer comes back through
        // onRequestPermissionsResult with PERMISSION_REQUEST_LOCATION.
        if (!LocationHelper.hasLocationPermission(cx)) {
            requestPermissions(LocationHelper.PERMISSIONS, PERMISSION_REQUEST_LOCATION)
        } else {
            // GlobalScope ties the update to no lifecycle, so it keeps running after the fragment
            // stops or its view is destroyed.
            GlobalScope.launch(Dispatchers.IO, block = LocationUpdater(cx))
        }
    }

    /**
     * Looks up each required view in a fixed order, and missingId always holds the ID currently
     * being checked. The first lookup that returns null therefore ends in the exception below
     * naming that view. For example, if pb_loading is absent, the message names pb_loading.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.cr_fragment_near_me, container, false)
        var missingId = R.id.btn_first_time
        val button = FragmentUtils.findChildViewById(R.id.btn_first_time, view) as Button?
        if (button != null) {
            missingId = R.id.btn_first_time_wrapper
            if (FragmentUtils.findChildViewById(R.id.btn_first_time_wrapper, view) as CardView? != null) {
                missingId = R.id.group_error_message
                val errorGroup = FragmentUtils.findChildViewById(R.id.group_error_message, view) as Group?
                if (errorGroup != null) {
                    missingId = R.id.iv_message_icon
                    if (FragmentUtils.findChildViewById(R.id.iv_message_icon, view) as AppCompatImageView? != null) {
                        missingId = R.id.pb_loading
                        val loading = FragmentUtils.findChildViewById(R.id.pb_loading, view) as ProgressBar?
                        if (loading != null) {
                            missingId = R.id.rv_list
                            val list = FragmentUtils.findChildViewById(R.id.rv_list, view) as RecyclerView?
                            if (list != null) {
                                missingId = R.id.snackbar_root
                                val snackbarRoot = FragmentUtils.findChildViewById(R.id.snackbar_root, view) as CoordinatorLayout?
                                if (snackbarRoot != null) {
                                    missingId = R.id.tv_message
                                    val message = FragmentUtils.findChildViewById(R.id.tv_message, view) as TextView?
                                    if (message != null) {
                                        // Throws ClassCastException if the layout's root is not a
                                        // ConstraintLayout.
                                        val root = view as ConstraintLayout
                                        // Must be set here, because onViewCreated reads the
                                        // binding right after this returns.
                                        binding = LottieListBinding(root, button, errorGroup, loading, list, snackbarRoot, message)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric ID into its resource name so the error names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            PERMISSION_REQUEST_LOCATION -> {
                // LocationHelper receives the result first, before any tracking or UI change.
                LocationHelper.onRequestPermissionsResult(requireActivity(), permissions, grantResults)

                CountryRadiosApplication.instance.analyticsTracker.apply {
                    val activity = requireActivity()
                    val nearMeConfig = (remoteConfig.value as RemoteConfigHolder).getNearMeConfig()
                    val mode = nearMeConfig.locationRequestMode
                    // A grant is tracked with the current request mode. A refusal is tracked only
                    // if the system would still show a rationale for at least one permission. If
                    // it would not, for example after the user chose not to be asked again,
                    // nothing is tracked.
                    when {
                        LocationHelper.hasLocationPermission(activity) -> trackLocationGranted(mode)
                        !LocationHelper.hasLocationPermission(activity) -> {
                            if (LocationHelper.PERMISSIONS.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
                                trackLocationRejected(mode)
                            }
                        }
                    }
                }

                // The coarse check runs again here, and the snackbar is only dismissed once
                // permission is actually held.
                if (hasLocationPermission()) {
                    snackbar?.dismiss()
                    snackbar = null
                }

                // Mode 1 sends the user to the app settings while the permission is missing
                if (!hasLocationPermission() && (remoteConfig.value as RemoteConfigHolder).getNearMeConfig().locationRequestMode == 1) {
                    // First refreshes with permission marked as missing, then opens this package's
                    // app-details settings screen.
                    viewModel.refreshNearby(false)
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
                }
            }
        }
    }

    // endregion

    override fun onResume() {
        super.onResume()
        // The near-me config is read again on every resume, so remote config changes take effect
        // the next time the fragment becomes visible.
        val rc = (remoteConfig.value as RemoteConfigHolder).getNearMeConfig()
        val sessions = CountryRadiosApplication.instance.lottieNetworkClient

        // The automatic request needs all three conditions. For example, with minSessionCount 3,
        // the request is skipped while sessions.l() returns 2 and happens once it returns 3,
        // provided no request has been made since the last onStop.
        if (rc.locationRequestMode == 3 &&
                sessions.l() >= rc.minSessionCount &&
                locationCheckPending) {
            requestLocationUpdate()
            // Cleared so that later resumes before onStop, such as when the permission dialog
            // closes, do not ask again.
            locationCheckPending = false
        }
    }

    override fun onStart() {
        super.onStart()
        locationTracker?.h()

        // Registration here must stay paired with the unregister call in onStop, or the receiver
        // outlives the visible fragment.
        BroadcastHelper.register(
            requireContext(),
            updateReceiver,
            arrayOf(
                "com.garlano.mytuner.events.USER_SELECTED_UPDATE",
                "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED",
                "com.garlano.mytuner.location.LOCATION_UPDATED"
            )
        )
        (billingManager.value as PurchaseChecker).addListener(billingListener)
    }

    override fun onStop() {
        super.onStop()
        // Re-arms the one automatic request for the next time the fragment becomes visible.
        locationCheckPending = true
        locationTracker?.k()

        BroadcastHelper.unregister(requireContext(), updateReceiver)
        (billingManager.value as PurchaseChecker).removeListener(billingListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.button.setOnClickListener(androidx.mediarouter.app.c(this, 10))

        val adapter = binding.list.let {
            // The list keeps up to 30 off-screen item views ready for reuse.
            it.setHasFixedSize(true)
            it.setItemViewCacheSize(30)

            val cx = requireContext()
            val remoteValue = CountryRadiosApplication.instance.remoteConfig

            // Span count, column configs and spacing all come from the application's remote config
            // when the view is created.
            val adapter = StationListAdapter(
                com.criteo.publisher.logging.c.n(cx, R.drawable.mytuner_vec_placeholder_stations),
                remoteValue.getGridSpanCount(),
                remoteValue.getStationColumnsConfig(),
                remoteValue.getPodcastColumnsConfig(),
                remoteValue.getItemSpacing()
            )

            // Shares the adapter's span count, and the lookup set below decides how many spans
            // each item takes.
            val layoutManager = WrapContentGridLayoutManager(remoteValue.getGridSpanCount())
            layoutManager.spanSizeLookup = PlayablesAdapterBinder(adapter, cx, 0)

            it.adapter = adapter
            it.layoutManager = layoutManager
            adapter
        }

        com.facebook.appevents.internal.d.r(this, NearMeCleanupAction(this, 0))

        adapter.listener = MultiTypeHolder(this, 20)
        this.adapter = adapter
        adapter.isGrid = s.h(context, R.string.pref_key_best_list_is_grid, true)
        adapter.cacheColors(requireContext())
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed even
        // if the fragment itself survives.
        viewModel.status.observe(viewLifecycleOwner, androidx.navigation.fragment.l(5, androidx.lifecycle.j0(this, 7)))

        // The tracker's callbacks get only a weak reference, so they do not keep the fragment
        // alive.
        val reference = WeakReference(this)
        val tracker = com.google.firebase.crashlytics.internal.persistence.c(requireContext(), 1)
        tracker.f_3 = NearMeLocationCallback(0, reference)
        tracker.e(MediaCallbackDispatcher(reference, 4))
        locationTracker = tracker

        // The first load is told whether coarse location is granted at the moment the view is
        // created.
        viewModel.refreshNearby(hasLocationPermission())
    }
}
