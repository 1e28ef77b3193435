/*
 * A view binding with one root and two required child views, where rootType records which root
 * class getRoot casts to. bind wraps an existing ConstraintLayout holding a TextView and a
 * NumberPicker as type 3. inflate builds the consent layout, with its progress bar and WebView
 * under a RelativeLayout, as type 0.
 */
package com.garlano.coreprovider.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tordato.countryradios.base.customviews.ListingTypeView;
import com.tordato.countryradios.fragments.FragmentUtils;
import com.tordato.radios.mx.R;

public final class LayoutBinding implements ViewBinding {
    public final int rootType;
    public final ViewGroup root;
    public final View firstView;
    public final View secondView;

    public LayoutBinding(ViewGroup root, View firstView, View secondView, int rootType) {
        this.rootType = rootType;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * id tracks the lookup in progress so the NullPointerException names the first missing view;
     * e.g. with minutes_label present but number absent, the message uses the resource name of
     * R.id.number.
     */
    public static LayoutBinding bind(View rootView) {
        int id = R.id.minutes_label;
        TextView minutesLabel = (TextView) FragmentUtils.findDescendantView(R.id.minutes_label, rootView);
        if (minutesLabel != null) {
            id = R.id.number;
            NumberPicker number = (NumberPicker) FragmentUtils.findDescendantView(R.id.number, rootView);
            if (number != null) {
                return new LayoutBinding((ConstraintLayout) rootView, minutesLabel, number, 3);
            }
        }
        String id2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(id2));
    }

    public static LayoutBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no layout params from one and is returned
        // unattached.
        View rootView = inflater.inflate(R.layout.webview_consent_layout, null, false);
        int id = R.id.progress_bar;
        ProgressBar progressBar = (ProgressBar) FragmentUtils.findDescendantView(R.id.progress_bar, rootView);
        if (progressBar != null) {
            id = R.id.webview;
            WebView webView = (WebView) FragmentUtils.findDescendantView(R.id.webview, rootView);
            if (webView != null) {
                return new LayoutBinding((RelativeLayout) rootView, progressBar, webView, 0);
            }
        }
        String id2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(id2));
    }

    @Override
    public final View getRoot() {
        // Types 1 and 2 arise only from direct constructor calls. Type 3 and any unknown value
        // take the ConstraintLayout branch, and a root of another class makes the cast throw.
        int type = rootType;
        switch (type) {
            case 0:
                return (RelativeLayout)root;
            case 1:
                return (ListingTypeView)root;
            case 2:
                return (FrameLayout)root;
            default:
                return (ConstraintLayout)root;
        }
    }
}
