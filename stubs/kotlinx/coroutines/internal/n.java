// Obfuscated name the app's code uses for kotlinx.coroutines' main dispatcher holder: a is
// Dispatchers.Main.
package kotlinx.coroutines.internal;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class n {
    public static final MainCoroutineDispatcher a = Dispatchers.getMain();
}
