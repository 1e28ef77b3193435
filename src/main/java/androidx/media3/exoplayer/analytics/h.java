/*
 * Wraps one of four DefaultAnalyticsCollector static handlers that take a boolean, running them
 * through the invoke(Object) method of l against each c.
 */
package androidx.media3.exoplayer.analytics;

public final class h implements androidx.media3.common.util.l {
    /**
     * Values 0 to 2 map to G, N and t0; any other value falls to V.
     */
    public final int kind;
    public final a_2 collector;
    public final boolean flag;

    /**
     * kind comes before flag here but last in f and k, so argument order has to be checked per
     * class.
     */
    public h(a_2 collector, int kind, boolean flag) {
        this.kind = kind;
        this.collector = collector;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.G(this.collector, this.flag, (c) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.N(this.collector, this.flag, (c) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.t0(this.collector, this.flag, (c) obj);
                return;
            default:
                DefaultAnalyticsCollector.V(this.collector, this.flag, (c) obj);
                return;
        }
    }
}
