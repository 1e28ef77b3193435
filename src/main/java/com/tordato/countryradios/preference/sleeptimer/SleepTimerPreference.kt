package com.tordato.countryradios.preference.sleeptimer

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.tordato.countryradios.databinding.CustompreferenceWidgetTimeBinding
import com.tordato.radios.mx.R

/**
 * The sleep timer's entry in the settings: its duration in minutes as summary, and beside it the
 * time left and a start / stop switch. Turning the switch tells [listener], which starts or stops
 * the timer; the settings screen then sets [startedTimestamp] and [enabled] from the preferences.
 */
class SleepTimerPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Preference(context, attrs) {

    fun interface Listener {
        fun onSleepTimerSwitched(enabled: Boolean)
    }

    var listener: Listener? = null
    var binding: CustompreferenceWidgetTimeBinding? = null
    var duration = 15
    var startedTimestamp = 0L
    @get:JvmName("isSwitchedOn") @set:JvmName("setSwitchedOn")
    var enabled = false
    private val tick = Runnable { updateTimer() }

    init {
        widgetLayoutResource = R.layout.custompreference_widget_time
    }

    override fun onAttached() {
        super.onAttached()
        val prefs = sharedPreferences ?: return
        duration = prefs.getInt(context.getString(R.string.pref_key_sleep_timer_duration), 15)
        startedTimestamp = prefs.getLong(context.getString(R.string.pref_key_sleep_timer_started_timestamp), 0L)
        enabled = startedTimestamp > 0
        updateSummary()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        binding = CustompreferenceWidgetTimeBinding.bind(holder.itemView)
        updateEnabledState()
        updateTimer()
    }

    fun updateSummary() {
        summary = context.resources.getQuantityString(R.plurals.sleep_timer_minutes, duration, duration)
    }

    /** Puts the switch in the timer's state; only the user's own turns reach [listener]. */
    fun updateEnabledState() {
        val switch = binding?.custompreferenceWidgetTimeSwitch ?: return
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = enabled
        switch.setOnCheckedChangeListener { _, isChecked -> listener?.onSleepTimerSwitched(isChecked) }
    }

    /** Shows the time left ("mm:ss") while the timer runs, once a second; nothing when it is off. */
    fun updateTimer() {
        val text = binding?.custompreferenceWidgetTime ?: return
        text.removeCallbacks(tick)
        val left = startedTimestamp + duration * 60_000L - System.currentTimeMillis()
        if (!enabled || left <= 0) {
            text.text = ""
            return
        }
        text.text = String.format(java.util.Locale.US, "%02d:%02d", left / 60_000, left / 1000 % 60)
        text.postDelayed(tick, 1000)
    }
}
