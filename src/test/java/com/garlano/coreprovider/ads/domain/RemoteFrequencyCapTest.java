package com.garlano.coreprovider.ads.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.internal.A;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The interstitial frequency caps that the remote configuration gives: which ones apply. */
@RunWith(RobolectricTestRunner.class)
public class RemoteFrequencyCapTest {
    @Test
    public void aCapAppliesOnlyWithImpressionsAPeriodValueAndAPeriod() throws Exception {
        RemoteFrequencyCap hourly = A.L(new JSONObject("{\"max_impressions\":2,\"cap_period_value\":1,\"cap_period\":\"HOURS\"}"));
        assertTrue(hourly.isEnabled());
        assertTrue(hourly.getCapAllAdUnits());
        assertEquals(3, hourly.getCapPeriod());

        RemoteFrequencyCap oneUnit = A.L(new JSONObject(
                "{\"max_impressions\":2,\"cap_period_value\":30,\"cap_period\":\"minutes\",\"ad_unit\":\"unit-1\"}"));
        assertEquals("unit-1", oneUnit.getAdUnit());
        assertFalse(oneUnit.getCapAllAdUnits());

        assertFalse(A.L(new JSONObject("{\"max_impressions\":2,\"cap_period_value\":1,\"cap_period\":\"NO_CAPS\"}")).isEnabled());
        assertFalse(A.L(new JSONObject("{\"max_impressions\":0,\"cap_period_value\":1,\"cap_period\":\"DAYS\"}")).isEnabled());
        assertFalse(A.L(new JSONObject("{\"max_impressions\":2,\"cap_period_value\":0,\"cap_period\":\"DAYS\"}")).isEnabled());
        assertNull(A.L(new JSONObject("{\"max_impressions\":2,\"cap_period_value\":1,\"cap_period\":\"WEEKS\"}")));
    }
}
