package com.garlano.ituner.application.foreground;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.media.d;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForegroundTrackerTest {
    static class Ignored extends Activity {}

    @Test
    public void onlyTheFirstStartAndTheLastStopOfCountedActivitiesAreReported() {
        List<String> events = new ArrayList<>();
        d state = new d(0) {
            @Override public void l(Activity activity) { events.add("foreground " + activity.getClass().getSimpleName()); }
            @Override public void k() { events.add("background"); }
        };
        state.a = new AtomicInteger(0);
        state.b = Collections.singletonList(Ignored.class);
        ForegroundTracker tracker = new ForegroundTracker(state, state);
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        Activity ignored = Robolectric.buildActivity(Ignored.class).get();

        tracker.onActivityStarted(ignored);
        tracker.onActivityStarted(first);
        tracker.onActivityStarted(second);
        tracker.onActivityStopped(first);
        tracker.onActivityStopped(ignored);
        tracker.onActivityStopped(second);

        assertEquals(List.of("foreground Activity", "background"), events);
    }
}
