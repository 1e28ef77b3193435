/*
 * Static helpers for casting: posting work to the main thread and picking a content type from a
 * stream URL.
 */
package com.garlano.coreprovider.cast;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.regex.Pattern;

public abstract class CastUtils {

    public static final void runOnMainThread(Runnable r) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(r);
    }

    public static final String getMimeType(String url) {
        Uri uri = Uri.parse(url);
        String type = uri.buildUpon().clearQuery().toString();
        if(type.endsWith(".mpd")) {
            return "application/dash+xml";
        } else if (type.endsWith(".m3u8")){
            return "application/vnd.apple.mpegurl";
        } else if (Pattern.compile(".*\\.ism(l)?(/manifest(\\(.+\\))?)?").matcher(type).matches()) {
            return "application/vnd.ms-sstr+xml";
        } else if (type.endsWith(".mp3")) {
            return "audio/mp3";
        } else {
            return type.endsWith(".aac") ? "audio/mp4" : "audio/wav";
        }
    }

}
