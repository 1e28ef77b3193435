package com.garlano.coreprovider.cast;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CastUtilsTest {
    @Test
    public void castMimeTypeComesFromTheStreamSuffixWithoutItsQuery() {
        assertEquals("application/vnd.apple.mpegurl", CastUtils.getMimeType("http://h/live.m3u8?token=1"));
        assertEquals("application/dash+xml", CastUtils.getMimeType("http://h/a.mpd"));
        assertEquals("application/vnd.ms-sstr+xml", CastUtils.getMimeType("http://h/a.isml/manifest"));
        assertEquals("audio/mp3", CastUtils.getMimeType("http://h/a.mp3"));
        assertEquals("audio/mp4", CastUtils.getMimeType("http://h/a.aac"));
        assertEquals("audio/wav", CastUtils.getMimeType("http://h/stream"));
    }
}
