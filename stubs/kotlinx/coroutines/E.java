// Obfuscated name the app's code uses for kotlinx.coroutines' async builder: e(scope, context, block,
// mask) = async, with the default context when the mask marks it, handing on to kotlinx.
package kotlinx.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class E {
    public static <T> Deferred<T> e(CoroutineScope scope, CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block, int mask) {
        return BuildersKt.async(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }
}
