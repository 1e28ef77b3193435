/*
 * Click handler for the rater's answer buttons: action 0 reports a positive answer to the owner's
 * RaterActivity, and every other action reports a negative one.
 */
package com.tordato.countryradios.screens.rater;

import android.view.View;

public final class RaterButtonClickListener implements View.OnClickListener {
    public final int action;
    public final RaterButtonOwner owner;

    public RaterButtonClickListener(RaterButtonOwner raterButtonOwner, int action) {
        this.action = action;
        this.owner = raterButtonOwner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // activityRef is read and cast on each click; when it is null, the click does
                // nothing.
                RaterActivity activity = (RaterActivity) this.owner.activityRef;
                if (activity != null) {
                    activity.onRatingAnswer(true);
                    break;
                }
                break;
            // Any action other than 0, such as 1 or -1, lands here and answers false.
            default:
                RaterActivity activity2 = (RaterActivity) this.owner.activityRef;
                if (activity2 != null) {
                    activity2.onRatingAnswer(false);
                    break;
                }
                break;
        }
    }
}
