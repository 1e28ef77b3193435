package com.garlano.ituner.preference

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.ListPreferenceDialogFragmentCompat

/**
 * The list dialog of an ImageListPreference (or of any list choice): one row a choice, with the
 * image that [iconOf] names for it at its start; the chosen value is stored as a plain list choice.
 */
open class ImagePreferenceDialogFragmentCompat : ListPreferenceDialogFragmentCompat() {

    /** Drawable of the row at [index]: an entry icon named "drawable/name", or none (0). */
    open fun iconOf(preference: ListPreference, index: Int): Int {
        val name = (preference as? ImageListPreference)?.entryIcons?.getOrNull(index)?.toString()
        if (name.isNullOrEmpty()) return 0
        return requireContext().resources.getIdentifier(name, null, requireContext().packageName)
    }

    /** Text of the row at [index]. */
    open fun labelOf(preference: ListPreference, index: Int): CharSequence? = preference.entries[index]

    override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
        super.onPrepareDialogBuilder(builder)
        val preference = preference as ListPreference
        val entries = preference.entries ?: return
        val checked = preference.findIndexOfValue(preference.value)
        val adapter = object : ArrayAdapter<CharSequence?>(
            requireContext(), android.R.layout.select_dialog_singlechoice, entries.indices.map { labelOf(preference, it) }
        ) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val row = super.getView(position, convertView, parent) as TextView
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconOf(preference, position), 0, 0, 0)
                row.compoundDrawablePadding = (8 * row.resources.displayMetrics.density).toInt()
                return row
            }
        }
        builder.setSingleChoiceItems(adapter, checked) { dialog, which ->
            val value = preference.entryValues[which].toString()
            if (preference.callChangeListener(value)) preference.value = value
            dialog.dismiss()
        }
        builder.setPositiveButton(null, null)
    }
}
