// Obfuscated name the app's code uses for kotlinx.coroutines' IO dispatcher; hands on to Dispatchers.IO.
package kotlinx.coroutines.scheduling;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class c {
    public static final CoroutineDispatcher c = Dispatchers.getIO();
}
