package com.garlano.ituner.ui.view.listeners

import android.widget.EditText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The field's text after each change, as a flow (the search field's queries). */
fun EditText.onTextChangedFlow(): Flow<CharSequence> = callbackFlow {
    with(EditTextChangesCollector(this@onTextChangedFlow)) { collect() }
}
