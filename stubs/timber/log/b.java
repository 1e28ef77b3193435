// Obfuscated name the app's code uses for Timber's Forest: each method hands on to Timber.
// a = d(), c = e(), e = e(Throwable, ...), d = e(Throwable), g = i(), l = w(), n = tag().
package timber.log;

public final class b {
    public void a(String message) {
        Timber.d(message);
    }

    public void c(String message, Object... args) {
        Timber.e(message, args);
    }

    public void e(Throwable t, String message) {
        Timber.e(t, message);
    }

    public void d(Throwable t) {
        Timber.e(t);
    }

    public void g(String message) {
        Timber.i(message);
    }

    public void l(String message) {
        Timber.w(message);
    }

    public Timber.Tree n(String tag) {
        return Timber.tag(tag);
    }
}
