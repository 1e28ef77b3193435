/*
 * Reacts to tab selections in a TabLayout in one of three ways, chosen by kind: kind 0 handles the
 * home screen's tabs for a HomeFragment, kind 1 moves a ViewPager to the chosen tab, and any other
 * kind moves a ViewPager2. For the home screen it looks up the selected tab's HomeTabInfo in the
 * fragment's tab adapter, passes the tab's type id with a preference key to s.F, and sends the
 * tab's label to analytics. The fragment's ignoreNextTabSelection flag lets one selection pass
 * without any of this, and that skipped selection clears the flag.
 */
package com.tordato.countryradios.screens.home;

import android.content.Context;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.garlano.gamesapi.GamesApi;
import com.garlano.ituner.MainApplication;
import com.garlano.ituner.analytics2.AnalyticsLogger;
import com.garlano.ituner.analytics2.HomeTab;
import com.garlano.ituner.repositories.hometabs.HomeTabInfo;
import com.tordato.radios.mx.R;
import com.facebook.appevents.iap.s;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import timber.log.Timber;

public final class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    /**
     * Selects the branch in onTabSelected; target must be of the matching type (HomeFragment,
     * ViewPager or ViewPager2) or the cast there throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public HomeTabSelectedListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        switch (this.kind) {
            case 0:
                HomeFragment fragment = (HomeFragment) this.target;
                // A null tab or a set ignore flag falls through to clearing the flag, so one
                // suppressed selection uses the flag up; a null tab clears it as well.
                if (tab != null && !fragment.ignoreNextTabSelection) {
                    // Stays empty when no HomeTabInfo is found or its type is null, so the value
                    // passed on below is never null.
                    String typeId = "";
                    if (fragment.tabAdapter != null) {
                        int position = tab.getPosition();
                        List<HomeTabInfo> list = fragment.tabAdapter.tabs;
                        // The position indexes the adapter's list directly, so a position past its
                        // end throws IndexOutOfBoundsException rather than yielding null.
                        HomeTabInfo homeTabInfo = list != null ? list.get(position) : null;
                        if (homeTabInfo != null) {
                            typeId = homeTabInfo.getType();
                            if (typeId == null) {
                                typeId = "";
                            }
                        }
                        CharSequence charSequence = tab.getText();
                        Context requireContext = fragment.requireContext();
                        // The type id is passed on before the label is checked, so a tab with no
                        // text still has its type id handed to s.F.
                        s.F(requireContext, R.string.pref_key_other_home_tab_key, typeId);
                        if (charSequence != null) {
                            AnalyticsLogger analyticsLogger = (AnalyticsLogger) fragment.analyticsLazy.getValue();
                            analyticsLogger.getClass();
                            // Labels longer than 100 characters are cut for the log line and the
                            // event bundle; a 130-character label keeps characters 0 to 99. The
                            // full text is still used for trackFirstSessionClick.
                            CharSequence subSequence = charSequence.length() > 100 ? charSequence.subSequence(0, 100) : charSequence;
                            Timber.d("clickedNationalsTab() => " + ((Object) subSequence));
                            Bundle bundle = new Bundle();
                            bundle.putCharSequence("TAB_NAME", subSequence);
                            org.jsoup.helper.b.t(bundle, "V2_CLICKED_HOME_TAB", analyticsLogger.providers);
                            com.airbnb.lottie.network.d sessionCounter = MainApplication.instance.lottieNetworkClient;
                            // Only while sessionCounter.l() returns 1 or less is the same tab also
                            // reported through trackFirstSessionClick.
                            if (sessionCounter.l() <= 1) {
                                ((AnalyticsLogger) fragment.analyticsLazy.getValue()).trackFirstSessionClick(new HomeTab(charSequence.toString()));
                            }
                        }
                        switch (typeId.hashCode()) {
                            case -1751180017:
                                typeId.equals("NEAR_ME");
                                break;
                            case 677686508:
                                typeId.equals("COUNTRY_TOP");
                                break;
                            case 1001355831:
                                typeId.equals("FAVORITES");
                                break;
                            case 1179614606:
                                typeId.equals("REGIONAL_APP_COUNTRY_TOP");
                                break;
                            case 1800278360:
                                typeId.equals("RECENTS");
                                break;
                        }
                        ((GamesApi) fragment.gamesManager.getValue()).getClass();
                        return;
                    }
                    return;
                }
                fragment.ignoreNextTabSelection = false;
                return;
            case 1:
                ViewPager viewPager = (ViewPager) this.target;
                // The one-argument ViewPager call leaves animation up to the pager, whereas the
                // ViewPager2 branch below requests a smooth scroll explicitly.
                viewPager.setCurrentItem(tab.getPosition());
                return;
            default:
                // Every kind other than 0 and 1 ends up here.
                ViewPager2 viewPager2 = (ViewPager2) this.target;
                viewPager2.setCurrentItem(tab.getPosition(), true);
                return;
        }
    }

    /**
     * Unselect and reselect events are ignored for all kinds.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
