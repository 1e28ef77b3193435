/*
 * Displays one podcast passed in the navigation arguments: its title in the toolbar, its
 * description and artwork in a header, and its episodes in a grid fed by the view model's
 * episodesState. The toolbar's favourite item shows a filled or outlined heart depending on what
 * the database holds, and a receiver for user-selection broadcasts refreshes it. onStart and
 * onStop add and remove that receiver, the billing listener and the session tracker's activity.
 * The tracker is created in onViewCreated, which runs before onStart. The tracker's callbacks
 * reach the fragment through a weak reference, so the episode list can mark what is currently
 * playing.
 */
package com.tordato.countryradios.screens.podcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlano.android.fragment.FragmentDelegate
import com.garlano.coreprovider.billing.PurchaseChecker
import com.garlano.ituner.AppCore
import com.garlano.ituner.MainApplication
import com.garlano.ituner.MainThreadPoster
import com.garlano.ituner.repositories.PodcastsRepository
import com.garlano.ituner.application.activities.MediaCallbackDispatcher
import com.garlano.ituner.media.service2.connection.ConnectionCallback
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.ituner.ui.view.RoundedCornersRelative
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.garlano.mytuner.dataprovider.db.objects.UserSelectedEntity
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper
import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager
import com.tordato.countryradios.databinding.CrFragmentPodcastDetailBinding
import com.tordato.countryradios.fragments.FragmentUtils
import com.tordato.countryradios.screens.common.listingtype.MenuClickListener
import com.tordato.radios.mx.R
import com.google.firebase.crashlytics.internal.persistence.c
import com.squareup.picasso.Picasso
import java.io.Serializable
import java.lang.ref.WeakReference

class PodcastDetailFragment : Fragment() {

    /**
     * Null until onViewCreated reads the arguments. It stays null when there is no arguments
     * bundle, and in that case the header is hidden.
     */
    var podcast: Podcast? = null

    /**
     * Held so the receiver can swap the icon without looking the menu item up again.
     */
    var favoriteMenuItem: MenuItem? = null

    @JvmField var episodesAdapter: PodcastEpisodesAdapter? = null

    lateinit var sessionTracker: c

    @JvmField var hasLoaded = false

    @JvmField var sessionMapping: MediaSessionMapping? = null

    val repository by lazy { PodcastsRepository.getInstance() }

    val viewModelDependencies by lazy(PodcastDetailFunctions(this, 0))

    val viewModel: PodcastDetailViewModel by viewModels(
        factoryProducer = { PodcastDetailFunctions(this, 1)() as ViewModelProvider.Factory }
    )

    var binding: CrFragmentPodcastDetailBinding by com.facebook.appevents.internal.d.u(this)

    val billingManager: PurchaseChecker by lazy { MainApplication.instance.billingManager }

    /**
     * Added in onStart and removed in onStop, so it only receives billing updates while the
     * fragment is started.
     */
    val billingListener = MainThreadPoster(this, 6)

    // The favourite icon follows the stored state when the user's selections change.
    val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            favoriteMenuItem?.setIcon(favoriteIcon())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.cr_fragment_podcast_detail, container, false)
        // Each nested lookup first records its id, so the exception names the first view the
        // layout lacks.
        var missingId = R.id.headerLayout
        val headerLayout = FragmentUtils.findChildViewById(R.id.headerLayout, view) as LinearLayout?
        if (headerLayout != null) {
            missingId = R.id.ivPodcastIcon
            val ivPodcastIcon = FragmentUtils.findChildViewById(R.id.ivPodcastIcon, view) as ImageView?
            if (ivPodcastIcon != null) {
                missingId = R.id.pbLoading
                val pbLoading = FragmentUtils.findChildViewById(R.id.pbLoading, view) as ProgressBar?
                if (pbLoading != null) {
                    missingId = R.id.podcast_icon_wrapper
                    // The icon wrapper only has to be present; it is not kept in the binding.
                    if (FragmentUtils.findChildViewById(R.id.podcast_icon_wrapper, view) as RoundedCornersRelative? != null) {
                        missingId = R.id.rvEpisodes
                        val rvEpisodes = FragmentUtils.findChildViewById(R.id.rvEpisodes, view) as RecyclerView?
                        if (rvEpisodes != null) {
                            missingId = R.id.toolbar
                            val toolbar = FragmentUtils.findChildViewById(R.id.toolbar, view) as Toolbar?
                            if (toolbar != null) {
                                missingId = R.id.tvMessage
                                val tvMessage = FragmentUtils.findChildViewById(R.id.tvMessage, view) as TextView?
                                if (tvMessage != null) {
                                    missingId = R.id.tvPodcastDescription
                                    val tvPodcastDescription = FragmentUtils.findChildViewById(R.id.tvPodcastDescription, view) as TextView?
                                    if (tvPodcastDescription != null) {
                                        binding = CrFragmentPodcastDetailBinding(
                                            view as RelativeLayout, headerLayout, ivPodcastIcon, pbLoading,
                                            rvEpisodes, toolbar, tvMessage, tvPodcastDescription
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        sessionTracker.h()

        BroadcastHelper.registerReceiver(
            requireContext(),
            updateReceiver,
            arrayOf("com.garlano.mytuner.events.USER_SELECTED_UPDATE")
        )

        billingManager.addListener(billingListener)
    }

    override fun onStop() {
        super.onStop()
        // Releases the same three things onStart set up: tracker, receiver and billing listener.
        sessionTracker.k()
        BroadcastHelper.unregister(requireContext(), updateReceiver)

        billingManager.removeListener(billingListener)
    }

    /**
     * Reads the database on each call, so the icon matches the stored state at that moment instead
     * of a cached flag.
     */
    private fun favoriteIcon() = if (UserSelectedEntity.isFavorite(AppCore.instance.database, podcast)) {
        R.drawable.cr_grid_action_favorite_filled
    } else {
        R.drawable.cr_grid_action_favorite
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = arguments
        if (arguments != null) {
            arguments.classLoader = PodcastDetailFragmentArgs::class.java.classLoader
            // The checks run in order: the key must be present, Podcast must be Parcelable or
            // Serializable, and the value must be non-null. Each failure throws before any view is
            // filled.
            if (!arguments.containsKey("argPodcast")) {
                throw IllegalArgumentException("Required argument \"argPodcast\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Podcast::class.java) && !Serializable::class.java.isAssignableFrom(Podcast::class.java)) {
                throw UnsupportedOperationException(
                    Podcast::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val argPodcast = arguments.get("argPodcast") as Podcast?
                ?: throw IllegalArgumentException("Argument \"argPodcast\" is marked as non-null but was passed a null value.")
            podcast = PodcastDetailFragmentArgs(argPodcast).podcast
        }

        binding.toolbar.apply {
            inflateMenu(R.menu.v_podcast_menu)
            setNavigationIcon(R.drawable.cr_grid_action_back)
            setNavigationOnClickListener(NavigationBackListener())
            // Null when no podcast was passed, which leaves the toolbar untitled.
            title = podcast?.title
            visibility = View.VISIBLE
        }

        val item = binding.toolbar.menu.findItem(R.id.action_favorite)
        com.facebook.appevents.internal.d.r(this, PodcastDetailFunctions(this, 3))
        item.setOnMenuItemClickListener(MenuClickListener(this, 2))
        favoriteMenuItem = item

        // Sets the starting icon; later changes arrive through updateReceiver.
        favoriteMenuItem?.setIcon(favoriteIcon())

        // Lets the toolbar title scroll when it is too long
        val titleView = binding.toolbar.children
            .filter { it is TextView }
            .firstOrNull() as TextView?
        if (titleView != null) {
            titleView.setSingleLine(true)
            titleView.ellipsize = TextUtils.TruncateAt.MARQUEE
            // A marquee only animates while its view is selected; a repeat limit of -1 keeps it
            // scrolling indefinitely.
            titleView.isSelected = true
            titleView.marqueeRepeatLimit = -1
        }

        val currentPodcast = podcast
        if (currentPodcast != null) {
            binding.tvPodcastDescription.text = currentPodcast.description
            // fit() waits until the ImageView is measured and resizes to its bounds; centerCrop
            // fills those bounds and trims the overflow.
            Picasso.get()
                .load(currentPodcast.imageURL)
                .fit()
                .centerCrop()
                .into(binding.ivPodcastIcon)
        } else {
            // Without a podcast, the description is blanked and the whole header collapses,
            // leaving only the toolbar and the episode list.
            binding.tvPodcastDescription.text = ""
            binding.headerLayout.visibility = View.GONE
        }

        requireContext()
        // The column total comes from resources rather than remote config. The span-size lookup
        // set on the manager decides how many of these columns each item occupies.
        val numColumns = resources.getInteger(R.integer.v_best_span_total)
        val manager: GridLayoutManager = WrapContentGridLayoutManager(numColumns)
        manager.spanSizeLookup = EpisodesSpanSizeLookup(this)

        val adapter = PodcastEpisodesAdapter(requireContext())
        com.facebook.appevents.internal.d.r(this, PodcastDetailFunctions(this, 2))
        adapter.onEpisodeClick = FragmentDelegate(this, 21)
        // Kept in a field before it is attached, so other callbacks reach the same adapter
        // instance the RecyclerView shows.
        episodesAdapter = adapter
        binding.rvEpisodes.layoutManager = manager
        binding.rvEpisodes.adapter = episodesAdapter

        // Observed against the view lifecycle, so episode updates stop reaching the adapter once
        // the view is destroyed.
        viewModel.episodesState.observe(viewLifecycleOwner, Observer { androidx.lifecycle.j0(this, 9).invoke(it) })

        // Created here, before onStart first uses it; a recreated view replaces the previous
        // instance.
        sessionTracker = c(
            requireContext(),
            1
        )
        // The tracker's callbacks hold the fragment only weakly, so a tracker that outlives the
        // view does not keep the fragment reachable.
        val weakThis = WeakReference(this)
        // On connection the episodes mark what the session plays now, as its later changes do.
        sessionTracker.f_3 = object : ConnectionCallback {
            override fun onConnected2(controller: com.criteo.publisher.adview.l) {
                // Each connection creates a new dispatcher over the same weak reference and feeds
                // it the state present at connect time. This way the list is marked even before
                // any change event arrives.
                val callback = MediaCallbackDispatcher(weakThis, 7)
                callback.onMetadataChanged(controller.n())
                callback.onPlaybackStateChanged(controller.o())
            }

            // Nothing is cleared on disconnect, so the last marked episode stays as it is.
            override fun onDisconnected() {
            }
        }
        // Registers the dispatcher that receives later metadata and playback changes,
        // complementing the one-off push made on connection.
        sessionTracker.e(MediaCallbackDispatcher(WeakReference(this), 7))
    }
}
