// Obfuscated name the app's code uses for kotlin.Unit's instance (a successful result's value).
package kotlin;

public final class w {
    public static final Unit a = Unit.INSTANCE;
}
