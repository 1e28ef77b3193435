/*
 * Wraps one of two DefaultAnalyticsCollector static handlers that take an int and two longs,
 * running them through the invoke(Object) method of l against each c.
 */
package androidx.media3.exoplayer.analytics;

public final class k implements androidx.media3.common.util.l {
    /**
     * Only 0 selects c; every other value goes to r.
     */
    public final int kind;
    public final a_2 collector;
    public final int index;
    public final long startTime;
    public final long endTime;

    /**
     * startTime and endTime are both long, so swapping them compiles silently, and they reach the
     * handler in the order stored.
     */
    public k(a_2 collector, int index, long startTime, long endTime, int kind) {
        this.kind = kind;
        this.collector = collector;
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.c(this.collector, this.index, this.startTime, this.endTime, (c) obj);
                return;
            default:
                DefaultAnalyticsCollector.r(this.collector, this.index, this.startTime, this.endTime, (c) obj);
                return;
        }
    }
}
