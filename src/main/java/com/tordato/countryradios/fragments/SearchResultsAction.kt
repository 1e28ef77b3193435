/*
 * Handles values from three observed streams for the search results fragment, chosen by kind.
 * Playback changes update the fragment's stored state and the adapter. Screen events switch the
 * grid layout or rebind rows. A selected list item either opens podcast details or starts
 * playback. Each branch casts the event to its stream's type, so pairing an instance with the
 * wrong stream throws ClassCastException.
 */
package com.tordato.countryradios.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.datastore.preferences.protobuf.n0
import androidx.navigation.fragment.findNavController
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.tordato.countryradios.screens.common.PlaybackStateChange
import com.tordato.countryradios.screens.common.RefreshEvent
import com.tordato.countryradios.screens.common.ScreenEvent
import com.tordato.countryradios.screens.common.ToggleEvent
import com.tordato.countryradios.screens.search.SearchListItem
import com.tordato.countryradios.screens.search.SelectedListItem
import com.tordato.countryradios.screens.search.ShowMoreResults
import com.tordato.radios.mx.R
import com.criteo.publisher.adview.l
import java.io.Serializable

// kind selects which observed stream this instance handles:
// 0 = playback state, 1 = screen events, anything else = search list items.
class SearchResultsAction(
    val fragment: SearchResultsFullFragment,
    val kind: Int
) : (Any) -> Unit {
    override fun invoke(event: Any) {
        when (kind) {
            0 -> {
                event as PlaybackStateChange
                // These are stored on the fragment even when the adapter is null, so the values
                // remain available when the adapter update below is skipped.
                fragment.hasLoaded = event.isPlaying
                fragment.sessionMapping = event.sessionMapping
                fragment.adapter?.updatePlayingStation(event.isPlaying, event.sessionMapping)
            }

            1 -> {
                when (event as ScreenEvent) {
                    ToggleEvent -> {
                        // Grid mode is read once and given to both the menu and the adapter;
                        // requireContext throws if the fragment is no longer attached.
                        val gridMode = fragment.isGridMode()
                        fragment.listingTypeMenu.R(gridMode)
                        fragment.adapter?.apply {
                            this.isGridMode = gridMode
                            refreshLayout(fragment.requireContext())
                        }
                    }

                    RefreshEvent -> {
                        fragment.adapter?.run {
                            // Rebinds every current row, from 0 up to but not including
                            // items.size, with payload true so binding can update partially; an
                            // empty list gives a count of zero and changes nothing.
                            notifyItemRangeChanged(0, items.size, true)
                        }
                    }
                }
            }

            else -> {
                when (val listItem = event as SearchListItem) {
                    is SelectedListItem -> {
                        when (val item = listItem.item) {
                            is Podcast -> {
                                val navController = fragment.findNavController()
                                val bundle = Bundle()
                                // This test depends only on the Podcast class, so every run takes
                                // the same branch, and the item goes under the argPodcast key
                                // either way.
                                if (Parcelable::class.java.isAssignableFrom(Podcast::class.java)) {
                                    bundle.putParcelable("argPodcast", item as Parcelable)
                                } else {
                                    if (!Serializable::class.java.isAssignableFrom(Podcast::class.java)) {
                                        // This is reached only if Podcast is neither Parcelable
                                        // nor Serializable, and then every podcast selection fails
                                        // here.
                                        throw UnsupportedOperationException(
                                            Podcast::class.java.name
                                                + " must implement Parcelable or Serializable or must be an Enum."
                                        )
                                    }
                                    bundle.putSerializable("argPodcast", item as Serializable)
                                }
                                navController.navigate(
                                    R.id.action_searchResultsFullFragment_to_podcastDetailFragment,
                                    bundle,
                                    null
                                )
                            }

                            is Playable -> {
                                // When this cast yields null, the selection is dropped silently
                                // and nothing plays.
                                val options = fragment.sessionTracker.c as l?
                                if (options != null) {
                                    // Tag the playback request as coming from search
                                    val bundle = Bundle(1)
                                    bundle.putString("tordato.STATISTICS", "SEARCH")
                                    options.q().playFromMediaId(item.mediaID, bundle)
                                    n0.q(true)
                                }
                            }
                        }
                    }
                    is ShowMoreResults -> {}
                }
            }
        }
    }
}
