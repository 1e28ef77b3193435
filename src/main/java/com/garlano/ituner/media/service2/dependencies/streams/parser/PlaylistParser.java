/*
 * URL helpers and fixed lists of playlist file extensions and RTMP schemes.
 */
package com.garlano.ituner.media.service2.dependencies.streams.parser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PlaylistParser {

    public static final List<String> PLAYLIST_EXTENSIONS;

    public static ArrayList toHttpUrls(String url) {
        ArrayList result = new ArrayList();
        String regex = String.format("(?i)%s", Arrays.copyOf(new Object[]{"mms://"}, 1));
        if (url.toLowerCase(Locale.ROOT).startsWith("mms://")) {

            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(url);

            result.add(matcher.replaceFirst("http://"));
        } else {
            result.add(url);
        }

        return result;
    }

    public static final List<String> RTMP_SCHEMES;

    static {
        // Arrays.asList gives a fixed-size list, and singletonList gives an immutable one, so
        // neither constant can grow.
        PLAYLIST_EXTENSIONS = Arrays.asList(new String[]{
                ".m3u",
                ".pls",
                ".asx"});
        RTMP_SCHEMES = Collections.singletonList("rtmp");
    }
}
