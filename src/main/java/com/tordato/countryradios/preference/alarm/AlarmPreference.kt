package com.tordato.countryradios.preference.alarm

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.garlano.ituner.preference.TimePreference
import com.tordato.countryradios.databinding.CustompreferenceWidgetTimeBinding
import com.tordato.radios.mx.R
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * The alarm's entry in the settings: the alarm time (pref_key_alarm_time) beside an on/off switch
 * whose state is stored under pref_key_alarm. Turning the switch tells [listener].
 */
class AlarmPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Preference(context, attrs) {

    var listener: ((Boolean) -> Unit)? = null
    var binding: CustompreferenceWidgetTimeBinding? = null
    @get:JvmName("isSwitchedOn") @set:JvmName("setSwitchedOn")
    var enabled = false
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    var time: LocalTime = LocalTime.of(8, 0)

    init {
        widgetLayoutResource = R.layout.custompreference_widget_time
    }

    override fun onAttached() {
        super.onAttached()
        val prefs = sharedPreferences ?: return
        enabled = prefs.getBoolean(context.getString(R.string.pref_key_alarm), false)
        val stored = prefs.getString(context.getString(R.string.pref_key_alarm_time), "08:00") ?: "08:00"
        time = LocalTime.of(TimePreference.parseHour(stored), TimePreference.parseMinute(stored))
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val binding = CustompreferenceWidgetTimeBinding.bind(holder.itemView)
        this.binding = binding
        binding.custompreferenceWidgetTime.text = formatter.format(time)
        binding.custompreferenceWidgetTimeSwitch.setOnCheckedChangeListener(null)
        binding.custompreferenceWidgetTimeSwitch.isChecked = enabled
        binding.custompreferenceWidgetTimeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked == enabled) return@setOnCheckedChangeListener
            setChecked(isChecked)
            persistState()
            listener?.invoke(isChecked)
        }
    }

    fun setChecked(checked: Boolean) {
        enabled = checked
    }

    /** Stores the switch's state under pref_key_alarm, which the settings screen reschedules from. */
    fun persistState() {
        sharedPreferences?.edit()?.putBoolean(context.getString(R.string.pref_key_alarm), enabled)?.apply()
    }
}
