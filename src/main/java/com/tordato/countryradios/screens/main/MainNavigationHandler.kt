/*
 * Handles values sent to MainActivity through a function object, with variant choosing the
 * behaviour. Variants 0 and 2, and any value other than 1, only select a bottom-navigation tab
 * (preferences, podcasts or favorites) and ignore the value. Variant 1 treats the value as a
 * MainNavigationEvent. Search tracks a first-session click and opens search, Play opens podcast
 * details or starts playback, and Refresh and Dismiss do nothing.
 */
package com.tordato.countryradios.screens.main

import android.os.Bundle
import android.os.Parcelable
import androidx.datastore.preferences.protobuf.n0
import com.garlano.ituner.MainApplication
import com.garlano.ituner.analytics2.Search
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.tordato.radios.mx.R
import java.io.Serializable
import timber.log.Timber
import androidx.core.os.bundleOf

class MainNavigationHandler(private val activity: MainActivity, private val variant: Int) : (Any)-> Unit {
	override fun invoke(value: Any) {
		when (variant) {
			0 -> { activity.run {
					binding.bottomNav.selectedItemId = R.id.tab_preferences
				}
			}
			1 -> {
				// A value of any other type throws ClassCastException here.
				val event = value as MainNavigationEvent

				activity.run {
					when (event) {
						MainNavigationEvent.Search -> {
							val client = MainApplication.instance.lottieNetworkClient
							// Tracking happens only when client.l() returns 1 or less. If
							// client.o() is false, client.d() runs and FIRST_CLICK_SEARCH is sent.
							// trackFirstSessionClick runs either way, and both throw if
							// analyticsLogger is null.
							if (client.l() <= 1) {
								//Track
								if (!client.o()) {
									client.d()
									Timber.d("firstSessionFirstClickSearch()")
									org.jsoup.helper.b.t(null, "FIRST_CLICK_SEARCH", analyticsLogger!!.providers)
								}
								analyticsLogger!!.trackFirstSessionClick(Search)
							}
							com.facebook.appevents.iap.s.g(activity).navigate(R.id.action_to_searchFragment, bundleOf(), null)
						}
						is MainNavigationEvent.Play -> {
							val item = event.item
							if(item is Podcast) {
								val navController = com.facebook.appevents.iap.s.g(activity)
								val bundle = Bundle()
								// The podcast goes under argPodcast as a Parcelable if Podcast
								// implements it, otherwise as a Serializable. A type with neither
								// throws before any navigation.
								if (Parcelable::class.java.isAssignableFrom(Podcast::class.java)) {
									bundle.putParcelable("argPodcast", item as Parcelable)
								} else {
									if (!Serializable::class.java.isAssignableFrom(Podcast::class.java)) {
										throw UnsupportedOperationException(Podcast::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
									}
									bundle.putSerializable("argPodcast", item as Serializable)
								}
								navController.navigate(R.id.action_to_podcastDetailFragment, bundle, null)
							}
							else if(item is Playable) {
								(adManager.c as com.criteo.publisher.adview.l?)?.let { adsManager ->
									val controls = adsManager.q()
									// Reached only when adManager.c is non-null. The statistics
									// string goes under tordato.STATISTICS with the item's
									// mediaID.
									val adsWho = Bundle(1)
									adsWho.putString("tordato.STATISTICS", event.statistics)
									controls.playFromMediaId(item.mediaID, adsWho)
									n0.q(true)
								}
							}
						}
						is MainNavigationEvent.Refresh -> { }
						is MainNavigationEvent.Dismiss -> { }
					}
				}
			}
			2 -> { activity.run {
					binding.bottomNav.selectedItemId = R.id.tab_podcasts
				}
			}
			else -> { activity.run {
					binding.bottomNav.selectedItemId = R.id.tab_favorites
				}
			}
		}
	}
}
