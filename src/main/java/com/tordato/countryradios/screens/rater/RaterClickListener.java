/*
 * Click handler on the rater screen. Action 0 tries to open a store page through an ACTION_VIEW
 * intent built from h.d_3 and then closes the RaterActivity; any other action only closes it. The
 * owner's activityRef is read on each click, and a null reference turns the click into a no-op.
 */
package com.tordato.countryradios.screens.rater;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garlano.ituner.MainApplication;
import com.tordato.radios.mx.R;
import com.facebook.appevents.iap.s;

import org.slf4j.helpers.h;

public final class RaterClickListener implements View.OnClickListener {
    public final int action;
    public final RaterScreenOwner owner;

    public RaterClickListener(RaterScreenOwner raterScreenOwner, int action) {
        this.action = action;
        this.owner = raterScreenOwner;
    }

    @Override
    public final void onClick(View view) {
        Intent storeIntent;
        switch (this.action) {
            case 0:
                Object activity = this.owner.activityRef;
                if (activity != null) {
                    RaterActivity raterActivity = (RaterActivity) activity;
                    storeIntent = new Intent("android.intent.action.VIEW", Uri.parse(h.d_3));
                    // resolveActivity checks that some app can handle the intent before starting
                    // it, which avoids ActivityNotFoundException. The rater-dismissed preference
                    // is written as true only when the intent launches; an unresolved intent
                    // leaves it untouched.
                    if (storeIntent.resolveActivity(raterActivity.getPackageManager()) != null) {
                        raterActivity.startActivity(storeIntent);
                        s.C(MainApplication.instance, R.string.pref_key_other_rater_dismissed, true);
                    }
                    // The activity finishes whether or not the store opened.
                    raterActivity.finish();
                    break;
                }
                break;
            default:
                // With a null reference, nothing happens.
                Object screen = this.owner.activityRef;
                if (screen != null) {
                    ((RaterActivity) screen).finish();
                }
                break;
        }
    }
}
