package com.garlano.android.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

/**
 * Runs a deferred action on a view, chosen by {@code action}: hide it, or show the soft keyboard for
 * it.
 */
public final class DeferredViewAction implements Runnable {
    public final int action;
    public final View target;

    public DeferredViewAction(View target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {

        switch (action) {
            case 0:
                target.setVisibility(View.GONE);
                break;
            case 1:
                View v = this.target;
                InputMethodManager imm = ContextCompat.getSystemService(v.getContext(), InputMethodManager.class);
                // Flag 1 equals SHOW_IMPLICIT, a request the system may decline.
                imm.showSoftInput(v, 1);
                break;        }
    }
}
