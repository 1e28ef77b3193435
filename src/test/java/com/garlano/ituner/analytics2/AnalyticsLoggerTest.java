package com.garlano.ituner.analytics2;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsLoggerTest {
    private final List<String> sent = new ArrayList<>();
    private final IAnalyticsProvider provider = new IAnalyticsProvider() {
        @Override public void logEvent(String name, Bundle params) {
            sent.add(name + (params == null ? "" : " " + new ArrayList<>(params.keySet()) + "=" + params.get(params.keySet().iterator().next())));
        }
        @Override public void setUserProperty(String name, String value) {
            sent.add(name + ":" + value);
        }
    };

    @Test
    public void firstClickOnAStationSendsItsPositionThenWhereItWas() {
        new AnalyticsLogger(Collections.singletonList(provider)).trackFirstSessionClick(new RadioItem(3));
        new AnalyticsLogger(Collections.singletonList(provider)).trackFirstSessionClick(FavoritesTab.INSTANCE);
        assertEquals(List.of("FIRST_SESSION_PLAY [FIRST_SESSION_PLAY_POSITION]=3",
                "FIRST_SESSION_CLICK [FIRST_SESSION_CLICK_WHERE]=Radio play item",
                "FIRST_SESSION_CLICK [FIRST_SESSION_CLICK_WHERE]=Favorites"), sent);
    }

    @Test
    public void ratiosAreReportedAsQuarterRanges() {
        assertEquals("3.50 to 3.74", AnalyticsLogger.formatRange(3.6f));
        assertEquals("0.00 to 0.24", AnalyticsLogger.formatRange(0f));
        assertEquals("2.75 to 2.99", AnalyticsLogger.formatRange(2.99f));
    }
}
