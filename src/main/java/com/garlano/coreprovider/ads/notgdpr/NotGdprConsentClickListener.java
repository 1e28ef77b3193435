package com.garlano.coreprovider.ads.notgdpr;

import android.view.View;

import com.garlano.coreprovider.consent.ConsentManager;
import com.google.common.util.concurrent.f;

/**
 * One listener class serves three buttons, chosen by action. 0 hands the activity to f.r, 1 stores
 * consent with the consent manager and closes, and any other value stores a refusal and closes.
 */
public final class NotGdprConsentClickListener implements View.OnClickListener {
    public NotGdprConsentClickListener(NotGdprConsentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public void onClick(View view) {
        switch (action) {
            case 0:
                int i = NotGdprConsentActivity.staticState;
                f.r(activity);
                break;

            case 1:
                i = NotGdprConsentActivity.staticState;
                ConsentManager consentManager = activity.consentManager;
                if (consentManager == null) {
                    consentManager = null;
                }
                // The choice is stored before finish, while the activity is still running.
                consentManager.updateConsentState(true, consentManager.isGdprApplicable());
                activity.finish();
                break;

            default:
                i = NotGdprConsentActivity.staticState;
                consentManager = activity.consentManager;
                if (consentManager == null) {
                    consentManager = null;
                }
                consentManager.updateConsentState(false, consentManager.isGdprApplicable());
                activity.finish();
                break;
        }
    }

    public final int action;
    public final NotGdprConsentActivity activity;
}
