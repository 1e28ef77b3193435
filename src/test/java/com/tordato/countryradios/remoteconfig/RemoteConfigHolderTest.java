package com.tordato.countryradios.remoteconfig;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigHolderTest {
    @Test
    public void theStartGivesTheRemoteConfigurationTheAppsDefaults() {
        RemoteConfigHolder holder = new RemoteConfigHolder(RuntimeEnvironment.getApplication());
        assertEquals(FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT, holder.getRemoteConfig().getValue("MAX_TIME_SPLASH").getSource());
        assertEquals(5L, holder.getRemoteConfig().getValue("MAX_TIME_SPLASH").asLong());
        assertEquals(false, holder.getRemoteConfig().getValue("INIT_GEOTRUTH_SDK").asBoolean());
    }
}
