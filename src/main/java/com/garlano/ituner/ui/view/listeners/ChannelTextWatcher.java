/*
 * Connects an Android text field to a coroutine channel: each onTextChanged call hands the field's
 * whole current text to the channel, while the before and after callbacks do nothing.
 */
package com.garlano.ituner.ui.view.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import kotlinx.coroutines.channels.t;
import kotlinx.coroutines.channels.u;

public final class ChannelTextWatcher implements TextWatcher {
    public final u channel;

    /**
     * The channel must be a t, because onTextChanged casts it; any other u fails with
     * ClassCastException on the first text change.
     */
    public ChannelTextWatcher(u channel) {
        this.channel = channel;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ((t) channel).e(charSequence);
    }
}
