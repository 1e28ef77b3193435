// Obfuscated name the app's code uses for kotlinx.coroutines' GlobalScope: a scope bound to no job,
// as GlobalScope is.
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class d0 implements CoroutineScope {
    public static final d0 a = new d0();

    @Override
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
