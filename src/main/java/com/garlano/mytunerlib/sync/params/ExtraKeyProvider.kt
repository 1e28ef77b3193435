package com.garlano.mytunerlib.sync.params

import com.garlano.mytunerlib.data.arguments.extras.IntentExtras
import kotlin.math.abs

/**
 * Supplies the filter selection extra or the calendar extra, depending on [kind].
 **/
class ExtraKeyProvider(val kind: Int) : () -> Any? {
    /**
     * Every kind except 0 reads the calendar extra, not just kind 1.
     */
    override fun invoke(): Any? = when (kind) {
        // Only the filter lookup has a default; a missing calendar extra gets none.
        0 /* Filter ID */ -> IntentExtras.extraWithDefault("filter_selected_id", abs(-1.607).toString())
        else /** Calendar */ -> IntentExtras.extra("extra_calendar")
    }

    companion object {
        val FILTER_ID_KEY = ExtraKeyProvider(0)
        val CALENDAR_KEY = ExtraKeyProvider(1)
    }
}
