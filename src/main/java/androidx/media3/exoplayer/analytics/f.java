/*
 * Wraps one of four DefaultAnalyticsCollector static handlers that take the collector, a player
 * and a c, exposing them through the invoke(Object) method of l.
 */
package androidx.media3.exoplayer.analytics;

public final class f implements androidx.media3.common.util.l {
    /**
     * Values 0 to 2 map to K, D and T; any other value falls to C.
     */
    public final int kind;
    public final a_2 collector;
    /**
     * Passed unchanged as the middle argument of every handler.
     */
    public final androidx.media3.exoplayer.i player;

    public f(a_2 collector, androidx.media3.exoplayer.i player, int kind) {
        this.kind = kind;
        this.collector = collector;
        this.player = player;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.K(this.collector, this.player, (c) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.D(this.collector, this.player, (c) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.T(this.collector, this.player, (c) obj);
                return;
            default:
                DefaultAnalyticsCollector.C(this.collector, this.player, (c) obj);
                return;
        }
    }
}
