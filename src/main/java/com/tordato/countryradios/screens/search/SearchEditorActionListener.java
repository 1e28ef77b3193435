/*
 * Treats the keyboard's search action and a hardware Enter key as a submit on the edit text and
 * consumes both; other actions return false so the view's default handling runs.
 */
package com.tordato.countryradios.screens.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public final class SearchEditorActionListener
        implements android.widget.TextView.OnEditorActionListener {
    public final EditText editText;

    public SearchEditorActionListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
        // The event is null for plain IME actions, so the Enter test below checks it before
        // reading its key code.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            com.facebook.appevents.iap.s.t(this.editText);
            return true;
        }
        // Hardware Enter key
        if (actionId == EditorInfo.IME_NULL && event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            com.facebook.appevents.iap.s.t(this.editText);
            return true;
        }
        return false;
    }
}
