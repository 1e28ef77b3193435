package com.garlano.mytuner.dataprovider.db.objects

/** The newer screens' name for a station or podcast: the same Playable. */
typealias Playable2 = Playable
