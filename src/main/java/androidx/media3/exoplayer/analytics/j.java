/*
 * Wraps one of six DefaultAnalyticsCollector static handlers that take an int, running them
 * through the invoke(Object) method of l against each c.
 */
package androidx.media3.exoplayer.analytics;

public final class j implements androidx.media3.common.util.l {
    /**
     * Values 0 to 4 map to F, L, s, d and U; any other value falls to s0.
     */
    public final int kind;
    public final a_2 collector;
    public final int index;

    /**
     * index and kind are both int, so swapping them still compiles: j(col, 0, 3) calls d with
     * index 0, but j(col, 3, 0) calls F with index 3.
     */
    public j(a_2 collector, int index, int kind) {
        this.kind = kind;
        this.collector = collector;
        this.index = index;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.F(this.collector, this.index, (c) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.L(this.collector, this.index, (c) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.s(this.collector, this.index, (c) obj);
                return;
            case 3:
                DefaultAnalyticsCollector.d(this.collector, this.index, (c) obj);
                return;
            case 4:
                DefaultAnalyticsCollector.U(this.collector, this.index, (c) obj);
                return;
            default:
                DefaultAnalyticsCollector.s0(this.collector, this.index, (c) obj);
                return;
        }
    }
}
