/*
 * Adapts a CancellationSignal cancel callback to a coroutine. On cancel it resumes the held
 * continuation with null, so a suspended caller wakes with no result instead of waiting forever.
 */
package com.garlano.mytunerlib.request.location;

import android.os.CancellationSignal;

import kotlinx.coroutines.CancellableContinuation;

public final class CancelResumeListener implements CancellationSignal.OnCancelListener {

    public final int kind;
    public final CancellableContinuation continuation;

    public CancelResumeListener(CancellableContinuation continuation, int i) {
        this.kind = i;
        this.continuation = continuation;
    }

    @Override
    public final void onCancel() {
        // Both branches do the same thing, so the value of kind has no effect on the outcome.
        switch (this.kind) {
            case 0:
                continuation.resumeWith(null);
                return;
            default:
                continuation.resumeWith(null);
                return;
        }
    }
}
