/*
 * Wraps one of six DefaultAnalyticsCollector static handlers behind the invoke(Object) method of
 * l, so an event can be stored as an object and run later against each c it is given.
 */
package androidx.media3.exoplayer.analytics;

public final class e implements androidx.media3.common.util.l {
    /**
     * Values 0 to 4 map to c0, m, j0, b and u; any other value, negative included, falls to Y.
     */
    public final int kind;
    public final a_2 collector;

    public e(a_2 collector, int kind) {
        this.kind = kind;
        this.collector = collector;
    }

    /**
     * obj is cast to c without a check, so any other type throws ClassCastException before a
     * handler runs.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.c0(this.collector, (c) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.m(this.collector, (c) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.j0(this.collector, (c) obj);
                return;
            case 3:
                DefaultAnalyticsCollector.b(this.collector, (c) obj);
                return;
            case 4:
                DefaultAnalyticsCollector.u(this.collector, (c) obj);
                return;
            default:
                DefaultAnalyticsCollector.Y(this.collector, (c) obj);
                return;
        }
    }
}
