/*
 * Binds RegionData items to a spinner by writing each region's name into tv_text. The closed
 * spinner uses the v_best_spinner layout and the open list uses v_best_spinner_item. Item ids are
 * the region ids, so a selection maps back to a region.
 */
package com.tordato.countryradios.screens.stations

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.garlano.ituner.repositories.model.RegionData
import com.tordato.radios.mx.R
import timber.log.Timber

class RegionSpinnerAdapter(context: Context) : ArrayAdapter<RegionData>(context, R.layout.v_best_spinner_item) {

    private val resource = R.layout.v_best_spinner
    private val itemResource = R.layout.v_best_spinner_item
    private val textViewId = R.id.tv_text

    init {
        setDropDownViewResource(R.layout.v_best_spinner_item)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled row when one is passed in, otherwise inflates without attaching,
        // because the returned view is added to the parent by the caller.
        val view: View = convertView
            ?: LayoutInflater.from(context).inflate(itemResource, parent, false)
        (view.findViewById<View>(textViewId) as TextView).text = getItem(position)!!.name
        return view
    }

    override fun getItemId(position: Int): Long {
        // Returns the region's own id instead of the position, and logs and returns -1 when
        // getItem yields null.
        return getItem(position)?.id ?: run {
            Timber.d("calling getItemId() with invalid position=$position (size=$count)")
            -1L
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = convertView
            ?: LayoutInflater.from(context).inflate(resource, parent, false)

        (view.findViewById<View>(textViewId) as TextView).text = getItem(position)!!.name
        return view
    }
}
