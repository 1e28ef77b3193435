/*
 * Wraps one of two DefaultAnalyticsCollector static handlers that take a String, running them
 * through the invoke(Object) method of l.
 */
package androidx.media3.exoplayer.analytics;

public final class i implements androidx.media3.common.util.l {
    /**
     * Only 0 selects q0; every other value, not just 1, goes to f0.
     */
    public final int kind;
    public final a_2 collector;
    /**
     * Passed as given, with no null check here.
     */
    public final String value;

    public i(a_2 collector, String value, int kind) {
        this.kind = kind;
        this.collector = collector;
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.q0(this.collector, this.value, (c) obj);
                return;
            default:
                DefaultAnalyticsCollector.f0(this.collector, this.value, (c) obj);
                return;
        }
    }
}
