// Obfuscated name the app's code uses for kotlin.Result's failure: holds the exception caught.
package kotlin;

public final class i {
    public final Throwable a;

    public i(Throwable exception) {
        this.a = exception;
    }
}
