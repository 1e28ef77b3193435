// Obfuscated name of a task continuation of the remote configuration stand-in (see
// com.google.firebase.remoteconfig.b in stubs/): kind 15 ends the defaults' store with no result.
package com.google.firebase.inappmessaging.internal;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class v implements SuccessContinuation<com.google.firebase.remoteconfig.internal.d, Void> {
    private final int kind;

    public v(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<Void> then(com.google.firebase.remoteconfig.internal.d container) {
        return Tasks.forResult(null);
    }
}
