// Obfuscated name the app's code uses for kotlin.text's isBlank; hands on to it.
package kotlin.text;

public final class p_2 {
    public static boolean U(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
