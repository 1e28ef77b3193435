/*
 * Runs a combined radio and podcast search. A blank query returns an empty result at once. Any
 * other query has its whitespace normalized and is sent to MyTunerApi with the app language, the
 * value in h.c_3, the first device locale and the caller's country. The reply's title, radio list
 * and podcast list are wrapped in an f, and a null reply yields null rather than an empty f.
 */
package com.garlano.ituner.repositories.search;

import android.content.Context;
import android.content.res.Configuration;

import androidx.core.os.ConfigurationCompat;

import com.garlano.ituner.MainApplication;
import com.garlano.mytuner.dataprovider.api.MyTunerApi;
import com.garlano.mytuner.dataprovider.api.SearchResult;
import com.garlano.player.playlist.parser.ParserHolder;
import com.google.firebase.inappmessaging.display.internal.injection.modules.f;

import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import org.slf4j.helpers.h;

public final class SearchRequest {
    public static final SearchRequest instance = new SearchRequest();

    public final f search(String query, String country) {
        SearchResult searchResult;
        // When StringsKt.isBlank(query) holds, no request is sent and both lists come back empty.
        if (StringsKt.isBlank(query)) {
            EmptyList list = EmptyList.INSTANCE;
            return new f((Object) null, (Object) list, (Object) list, 11);
        }
        // collapse runs of whitespace into single spaces
        String queryNormalized = Pattern.compile("\\s+").matcher(query).replaceAll(" ");

        String lang = ParserHolder.getLanguageCode(false);
        String uuid = h.c_3;
        if (uuid == null) uuid = null;
        Context context = MainApplication.instance;
        if (context == null) context = null;
        Configuration configuration = context.getResources().getConfiguration();
        // Only the first locale in the configuration's list is used, and l.toString() gives the
        // underscore form, such as en_US.
        Locale l = ConfigurationCompat.getLocales(configuration).get(0);

        searchResult = MyTunerApi.INSTANCE.searchRadiosAndPodcasts(queryNormalized, uuid, lang, l.toString(), country);
        // Returning null here lets callers tell a failed lookup apart from a blank query, which
        // gets the empty lists above.
        if (searchResult == null) return null;

        return new f(searchResult.title, searchResult.radios, searchResult.podcasts, 11);
    }
}
