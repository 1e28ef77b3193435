/*
 * Provides static entry points that each return a Deferred result for a request routed through one
 * private errorDescription. When radioAppListId() is true, that function returns an already
 * completed result at once. Otherwise it runs a GlobalScope coroutine that checks a few early
 * exits and then takes the shared mutex. Under the lock it registers two callbacks on
 * AddEventReminder that feed two buffered channels. The first channel value, the reminder, list
 * and favoriteChanged arguments then decide whether to return early or to wait in a select on both
 * channels. Public overloads differ only in how the country comes from searchByCountry and whether
 * favoriteChanged is set.
 */
package com.garlano.mytunerlib

import android.app.Activity
import android.app.Application
import android.content.Context

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object TopsMenuNewSongs {

    @JvmStatic
    @JvmOverloads
    fun errorDescription(
        activity: Activity,
        reminder: AppOpenedByReminder?,
        list: List<PreferenceChanged?>?,
        alarm: CommandPlayAlarm?,
        filterSelectedName: FilterSelectedName? = null,

        ): Deferred<TopsMenuLocalArtists> = errorDescription(
        activity.applicationContext,  searchByCountry(alarm, activity),
        reminder, list, filterSelectedName, false
    )

    /**
     * No alarm is taken, so the country comes from searchByCountry(null, null).
     */
    @JvmStatic
    @JvmOverloads
    fun errorDescription(
        activity: Activity,
        reminder: AppOpenedByReminder?,
        list: List<PreferenceChanged?>?,
        filterSelectedName: FilterSelectedName? = null,

        ): Deferred<TopsMenuLocalArtists> = errorDescription(
        activity.applicationContext,  searchByCountry(null, null),
        reminder, list, filterSelectedName, false
    )

    /**
     * When radioAppListId() is true, the result is ready at once and no coroutine starts.
     */
    @JvmStatic
    fun clickedEqualizer(context: Context): Deferred<EmptyItemListTv> =
        if (radioAppListId()) {
            CompletableDeferred(EmptyItemListTv.PLAYING_IN_BACKGROUND)
        } else {
            GlobalScope.async { clickedEqualizerOnline(context) }
        }

    @JvmStatic
    @JvmOverloads
    fun errorDescription(
        context: Context,
        reminder: AppOpenedByReminder?,
        list: List<PreferenceChanged?>?,
        filterSelectedName: FilterSelectedName?= null,

        ): Deferred<TopsMenuLocalArtists> = errorDescription(
        context.applicationContext,  searchByCountry(null, null),
        reminder, list, filterSelectedName, false
    )

    private fun errorDescription(
        context: Context,
        country: CountryPreferences,
        reminder: AppOpenedByReminder?,
        list: List<PreferenceChanged?>?,
        filterSelectedName: FilterSelectedName?= null,
        favoriteChanged: Boolean,
    ): Deferred<TopsMenuLocalArtists> {
        // The listener on filterSelectedName is told PLAYING_IN_BACKGROUND before the completed
        // failure result is returned.
        return if (radioAppListId()) {
            val emptyItemListTv = EmptyItemListTv.PLAYING_IN_BACKGROUND
            filterSelectedName?.remindersChannel(emptyItemListTv)
            CompletableDeferred<TopsMenuLocalArtists>(
                ItemListProgressBar(Throwable(emptyItemListTv.toString()))
            )
        } else {

            // The coroutine runs in GlobalScope, so it can only be cancelled through the returned
            // Deferred.
            GlobalScope.async<TopsMenuLocalArtists> {

                // This check runs before the mutex, so a rejected reminder never waits on other
                // calls.
                if (reminder == AppOpenedByReminder.SAW_PREFERENCES_PAGE) {
                    return@async ItemListProgressBar(IllegalArgumentException(reminder.toString()))
                }

                // This check repeats the shape of the immediate branch above, but it is evaluated
                // inside the coroutine on every call.
                if (appSearchEvents().extraCalendarId(context)) {
                    val emptyItemListTv = EmptyItemListTv.PLAYING_IN_BACKGROUND
                    filterSelectedName?.remindersChannel(emptyItemListTv)
                    return@async ItemListProgressBar(Throwable(emptyItemListTv.toString()))
                }

                // The lock is held through the channel receive and the select, so only one request
                // does this work at a time.
                mutex.withLock {

                    val listAppID = listOf(
                        EmptyItemListTv.EXTRA_SELECTED_COUNTRY,
                        EmptyItemListTv.RADIO_APP_LIST_DETAIL,
                        EmptyItemListTv.TOP_LEVEL_INTERESTS,
                        EmptyItemListTv.CAME_FROM_BACKGROUND,
                        EmptyItemListTv.COMMAND_ON_DISCONNECTED,
                        EmptyItemListTv.PLAYING_IN_BACKGROUND
                    )
                    // With buffered channels, trySend from the callbacks succeeds even before
                    // anyone is receiving.
                    val channelFromChannelName = Channel<TopsMenuLocalArtists>(Channel.BUFFERED)
                    val playFromID = Channel<TopsMenuLocalArtists>(Channel.BUFFERED)
                    // Both callbacks are registered before errorDescription runs, so values sent
                    // during that call are kept in the channels.
                    val responseList = AddEventReminder()
                        .appSongEvents(
                            LastReminderTimestamp { channelFromChannelName.trySend(it) }
                        )
                        .appSongEvents(FilterSelectedName { filterSelectedName?.idMediaInCommandId(playFromID, listAppID) })
                        .errorDescription(context.applicationContext, country)

                    // Any status other than ARTIST_DISPLAY_NAME ends the request with that status
                    // as the error text, and the channels go unread.
                    if (EmptyItemListTv.ARTIST_DISPLAY_NAME != responseList) {
                        return@async ItemListProgressBar(Throwable(responseList.toString()))
                    }

                    // This suspends until the LastReminderTimestamp callback sends its first
                    // value.
                    val firstChanel = channelFromChannelName.receive()

                    // For example, clickedPlayStop passes null reminder and list with
                    // favoriteChanged false, so it returns this first value.
                    // favoriteChanged(context) instead calls favoriteChanged() and waits in the
                    // select below.
                    when {
                        reminder != null && list != null -> {
                            // When radioListDetail accepts the first value it is returned;
                            // otherwise originOfSearch runs and the select decides.
                            if (radioListDetail(firstChanel, list, reminder)) {
                                return@async firstChanel
                            }
                            appSearchEvents().originOfSearch(reminder, list)
                        }

                        favoriteChanged -> appSearchEvents().favoriteChanged()
                        else -> return@async firstChanel
                    }

                    // Whichever channel delivers first decides the result
                    select<TopsMenuLocalArtists> {
                        playFromID.onReceive {
                            // A value from playFromID is returned only when it is an
                            // ItemListProgressBar; any other value falls back to the first channel
                            // value.
                            if (it is ItemListProgressBar) it else firstChanel
                        }
                        channelFromChannelName.onReceive {
                            // A BrowserRoot on the second read from this channel is swapped for
                            // the result of playFromID.idMediaInCommandId(listAppID).
                            if (it is BrowserRoot) {
                                playFromID.idMediaInCommandId(listAppID)
                            } else {
                                it
                            }
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun clickedPlayStop(
        context: Context
    ): Deferred<TopsMenuLocalArtists> = errorDescription(
        context.applicationContext,
        searchByCountry(null, null),
         null,  null, null,
        false)

    @JvmStatic
    fun radioProgramming(application: Application) = appSearchEvents().radioProgramming(application)

    fun favoriteChanged(context: Context): Deferred<TopsMenuLocalArtists> = errorDescription(
        context,
        searchByCountry(null, null),
         null,  null, null,
        true)

    /**
     * This is read again on every call and is not cached.
     */
    private fun radioAppListId() = appSearchEvents().bundleExtraType()
    /**
     * The mutex is created on first use and shared by every call in this module.
     */
    internal val mutex by lazy {Mutex()}
}
