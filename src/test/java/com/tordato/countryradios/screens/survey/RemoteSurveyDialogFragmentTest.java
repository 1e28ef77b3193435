package com.tordato.countryradios.screens.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.tordato.radios.mx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The remote survey, which nothing in the app opens: its page in a web view until it is closed. */
@RunWith(RobolectricTestRunner.class)
public class RemoteSurveyDialogFragmentTest {
    @Test
    public void theSurveyShowsItsPageWithAProgressBarUntilItLoadsAndItsCloseButtonClosesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RemoteSurveyDialogFragment survey = new RemoteSurveyDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("ARG_WEBVIEW_URL", "https://survey.example/form");
        survey.setArguments(arguments);
        survey.show(activity.getSupportFragmentManager(), "survey");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = survey.requireDialog();
        WebView page = dialog.findViewById(R.id.webview);
        assertEquals("https://survey.example/form", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progress_bar).getVisibility());
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://survey.example/form");
        assertEquals(View.GONE, dialog.findViewById(R.id.progress_bar).getVisibility());

        dialog.findViewById(R.id.close_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
