package androidx.media3.extractor.text;

/** Merged listener (the app's own code under this name), a_2(kind); an interstitial keeps kind 16 and calls nothing on it. */
public final class a_2 {
    public final int a;

    public a_2(int a) {
        this.a = a;
    }
}
