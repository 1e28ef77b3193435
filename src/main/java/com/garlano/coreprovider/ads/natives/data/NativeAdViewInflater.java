/*
 * Describes a native ad layout by its resource ID and inflates it into a NativeAdViewFinder
 * holding the root and six views looked up by fixed IDs. Equality depends on layoutRes alone, and
 * hashCode folds layoutRes together with the same six IDs through h.a.
 */
package com.garlano.coreprovider.ads.natives.data;

import android.support.v4.media.m;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.exoplayer.h;

import com.tordato.radios.mx.R;

public final class NativeAdViewInflater {
    public final int layoutRes;

    public NativeAdViewInflater(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /** Inflates the layout into parent and finds the ad's views in it; the layout may leave any out. */
    public final NativeAdViewFinder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout root must be a ViewGroup. When attachToParent is true, inflate returns parent
        // itself, so the lookups search the whole parent.
        ViewGroup view = (ViewGroup) inflater.inflate(layoutRes, parent, attachToParent);
        // The call-to-action view is passed as a plain View, while the others are cast to their
        // widget classes.
        return new NativeAdViewFinder(view, (FrameLayout) view.findViewById(R.id.ad_icon_container),
                (ImageView) view.findViewById(R.id.appinstall_app_icon), (FrameLayout) view.findViewById(R.id.ad_media_view_container),
                (TextView) view.findViewById(R.id.appinstall_headline), view.findViewById(R.id.appinstall_call_to_action),
                (TextView) view.findViewById(R.id.appinstall_price));
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof NativeAdViewInflater)) {
            return false;
        } else {
            NativeAdViewInflater inflater = (NativeAdViewInflater) other;
            return layoutRes == inflater.layoutRes;
        }
    }

    @Override
    public final int hashCode() {
        int a = h.a(R.id.appinstall_call_to_action,
                h.a(R.id.appinstall_headline,
                        h.a(R.id.ad_media_view_container, h.a(R.id.appinstall_app_icon,
                                h.a(R.id.ad_icon_container, Integer.hashCode(layoutRes) * 31, 31), 31), 31), 31), 31
        );
        return Integer.hashCode(R.id.appinstall_price) + a;
    }

    @Override
    public final String toString() {
        // layoutRes is the only field read here; the view IDs in the text are a fixed literal
        // passed to m.j with the builder.
        StringBuilder builder = new StringBuilder("NativeAdViewInflater(layoutRes=");
        return m.j(", iconFrameId=2131361902, iconViewId=2131361937, mediaViewId=2131361906, headlineViewId=2131361940, callToActionViewId=2131361939, priceViewId=2131361941)",
                layoutRes, builder);
    }
}
