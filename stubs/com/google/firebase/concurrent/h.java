// Obfuscated name of the direct executor of the Firebase stand-ins: runs each task on the calling
// thread.
package com.google.firebase.concurrent;

import java.util.concurrent.Executor;

public final class h implements Executor {
    public static final h INSTANCE = new h();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
