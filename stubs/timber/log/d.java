// Obfuscated name the app's code uses for Timber: its field a is the Forest (see b here).
package timber.log;

public final class d {
    public static final b a = new b();
}
