/*
 * Holds a fixed list of promoted apps, each with a display name, a store link and an icon
 * resource; NativeAdView2 shows one by index and opens its link on click.
 */
package com.garlano.ituner.ad.natives;

/** An app promoted in the ad slot while a native ad is loading. */
public final class PromoApp {
    /**
     * Order and count matter, because populate draws indexes 0 to 2 directly.
     */
    public static final PromoApp[] APPS = {new PromoApp("Solitaire", "https://play.google.com/store/apps/details?id=solitaire.card.game.free", 2131231536), new PromoApp("Word Search", "https://play.google.com/store/apps/details?id=word.find", 2131231537), new PromoApp("myTuner Radio Free", "https://play.google.com/store/apps/details?id=com.example.streamplayer", 2131231820)};
    public final String name;
    public final String url;
    public final int iconRes;

    public PromoApp(String name, String url, int iconRes) {
        this.name = name;
        this.url = url;
        this.iconRes = iconRes;
    }
}
