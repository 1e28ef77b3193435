package com.tordato.countryradios.screens.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.Menu;

import com.tordato.countryradios.AppLauncher;
import com.tordato.radios.mx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void mainScreenShowsTheBottomNavigationTabs() throws Exception {
        MainActivity main = (MainActivity) AppLauncher.start(
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Menu tabs = main.binding.bottomNav.getMenu();
        assertEquals(5, tabs.size());
        assertEquals(R.id.tab_nationals, main.binding.bottomNav.getSelectedItemId());
        assertEquals("World", tabs.findItem(R.id.tab_world).getTitle().toString());
    }
}
