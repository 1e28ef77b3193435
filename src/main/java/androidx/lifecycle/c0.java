package androidx.lifecycle;

import kotlin.jvm.functions.Function0;

/**
 * Merged lambda (the app's own code under this name), c0(target, kind): kind 11 gives the app's
 * session count (target the session client), which the app-open ads compare with their
 * show-on-resume session.
 */
public final class c0 implements Function0<Object> {
    public final Object b_4;
    public final int a;

    public c0(Object b_4, int a) {
        this.b_4 = b_4;
        this.a = a;
    }

    @Override
    public final Object invoke() {
        if (a == 11) {
            return ((com.airbnb.lottie.network.d) b_4).l();
        }
        return kotlin.Unit.INSTANCE;
    }
}
