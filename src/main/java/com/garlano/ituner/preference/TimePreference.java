package com.garlano.ituner.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

/**
 * A time of day kept in the preferences as "HH:mm" (for example the alarm's "08:00"), chosen in
 * TimePreferenceDialogFragmentCompat.
 */
public class TimePreference extends DialogPreference {
    public TimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTime() {
        return getPersistedString("08:00");
    }

    public void setTime(String time) {
        persistString(time);
        setSummary(time);
        notifyChanged();
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        setSummary(getTime());
    }

    public static int parseHour(String time) {
        return Integer.parseInt(time.split(":")[0]);
    }

    public static int parseMinute(String time) {
        return Integer.parseInt(time.split(":")[1]);
    }
}
