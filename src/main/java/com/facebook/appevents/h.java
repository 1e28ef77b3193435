package com.facebook.appevents;

import com.tordato.countryradios.CountryRadiosApplication;
import com.tordato.countryradios.base.adapters.utils.PlayableListItem;
import com.tordato.countryradios.screens.home.tabitem.TabItemMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The application and the Bravovia app key, kept at start for the consent listeners; and the rows
 * of a playables list.
 */
public final class h {
    public static CountryRadiosApplication a;
    public static String b_4;

    /** The rows of a list of playables: one PlayableListItem for each, in order. */
    public static List<Object> h(TabItemMapper mapper, List<?> items, int spanCount, int columns, int dividerHeight) {
        List<Object> rows = new ArrayList<>(items.size());
        for (Object item : items) {
            rows.add(new PlayableListItem(item));
        }
        return rows;
    }
}
