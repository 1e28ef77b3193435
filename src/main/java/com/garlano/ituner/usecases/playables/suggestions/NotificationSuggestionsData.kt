package com.garlano.ituner.usecases.playables.suggestions

import com.garlano.mytuner.dataprovider.db.objects.Radio

/** The suggestions notification's stations in their positions, and the configured delay. */
class NotificationSuggestionsData(
    val scheduleDelay: Int,
    val playable1: Radio,
    val playable2: Radio,
    val playable3: Radio,
    val playable4: Radio,
)
