/*
 * Loads one podcast's details by id and blocks while doing so, waiting up to 30 seconds on
 * MyTunerApi.radioService. A response without a podcast is turned into a RuntimeException.
 */
package com.garlano.mytuner.dataprovider.api;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class PodcastLoader {
    public static PodcastDetail loadPodcast(Object obj) throws InterruptedException, ExecutionException, TimeoutException {
        // The id arrives as Object and must be a Number; anything else throws ClassCastException,
        // while any Number is narrowed to long.
        long longValue = ((Number) obj).longValue();
        RadioService radioService = MyTunerApi.radioService;
        if (radioService == null) {
            radioService = null;
        }
        PodcastResponse response = radioService.fetchById(longValue).get(30L, TimeUnit.SECONDS);
        PodcastDetail podcast = response.getPodcast();
        if (podcast != null) {
            return podcast;
        }
        throw new RuntimeException("Returned podcast id=" + longValue + " was null");
    }
}
