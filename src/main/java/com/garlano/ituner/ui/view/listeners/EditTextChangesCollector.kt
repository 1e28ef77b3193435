/*
 * Sends each text change of an EditText into a coroutine channel: collect registers a TextWatcher
 * made by textWatcher and keeps it registered until the channel closes.
 */
package com.garlano.ituner.ui.view.listeners

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose

@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class EditTextChangesCollector(private val text: EditText) {

    /**
     * Must run inside a ProducerScope, such as a callbackFlow or produce block; it suspends in
     * awaitClose until the channel closes or the consumer cancels, then removes the same watcher
     * it added.
     */
    suspend fun ProducerScope<CharSequence>.collect() {
        val watcher = textWatcher()
        text.addTextChangedListener(watcher)
        awaitClose {
            text.removeTextChangedListener(watcher)
        }
    }

    private fun SendChannel<CharSequence>.textWatcher() = object : TextWatcher {
        override fun afterTextChanged(s: Editable) = Unit
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // trySend never suspends, so when the channel cannot take the value, this change is
            // dropped and the UI thread is not blocked.
            trySend(s)
        }
    }
}
