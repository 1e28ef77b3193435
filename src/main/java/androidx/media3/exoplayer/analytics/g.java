/*
 * Wraps one of four DefaultAnalyticsCollector static handlers that take a long, running them
 * through the invoke(Object) method of l against each c.
 */
package androidx.media3.exoplayer.analytics;

public final class g implements androidx.media3.common.util.l {
    /**
     * Values 0 to 2 map to X, y and j; any other value falls to i.
     */
    public final int kind;
    public final a_2 collector;
    /**
     * Fixed at construction, so repeated invoke calls pass the same value to every c.
     */
    public final long eventTime;

    public g(a_2 collector, int kind, long eventTime) {
        this.kind = kind;
        this.collector = collector;
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.X(this.collector, this.eventTime, (c) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.y(this.collector, this.eventTime, (c) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.j(this.collector, this.eventTime, (c) obj);
                return;
            default:
                DefaultAnalyticsCollector.i(this.collector, this.eventTime, (c) obj);
                return;
        }
    }
}
