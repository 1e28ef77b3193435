// Obfuscated name the app's code uses for kotlin.Result's exceptionOrNull: the failure's exception, else null.
package kotlin;

public final class j {
    public static Throwable a(Object result) {
        return result instanceof i ? ((i) result).a : null;
    }
}
