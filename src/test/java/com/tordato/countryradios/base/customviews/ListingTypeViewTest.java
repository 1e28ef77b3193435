package com.tordato.countryradios.base.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tordato.countryradios.screens.favoritesrecents.FavoritesRecentsListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ListingTypeViewTest {

    @Test
    public void theHeadersToggleMarksTheChosenTypeAndHandsItToTheSaver() {
        MainActivityDynamicHeader header = new MainActivityDynamicHeader(RuntimeEnvironment.getApplication());
        List<Boolean> saved = new ArrayList<>();
        header.listingType.setOnListTypeSelected(new FavoritesRecentsListener(isGrid -> {
            saved.add(isGrid);
            return Unit.INSTANCE;
        }, 1));
        header.listingType.setGridSelected(true, false);
        View gridButton = header.listingType.getChildAt(0);
        View listButton = header.listingType.getChildAt(1);

        listButton.performClick();
        assertFalse(header.listingType.isGrid());
        assertTrue(listButton.isSelected());
        assertFalse(gridButton.isSelected());
        gridButton.performClick();

        assertEquals(Arrays.asList(false, true), saved);
        assertTrue(gridButton.isSelected());
    }
}
