package com.garlano.coreprovider.ads.notgdpr;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garlano.coreprovider.consent.ConsentManager;
import com.garlano.ituner.MainApplication;
import com.tordato.radios.mx.R;

/**
 * The app's own consent screen where GDPR does not apply, opened from the settings: the privacy
 * policy, and the personalized-ads choice (accept or refuse), which goes to the consent manager.
 */
public final class NotGdprConsentActivity extends AppCompatActivity {
    public static int staticState;

    public ConsentManager consentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_gdpr_consent);
        consentManager = MainApplication.instance.consentManager;
        findViewById(R.id.not_gdpr_privacy_policy).setOnClickListener(new NotGdprConsentClickListener(this, 0));
        findViewById(R.id.not_gdpr_accept).setOnClickListener(new NotGdprConsentClickListener(this, 1));
        findViewById(R.id.not_gdpr_reject).setOnClickListener(new NotGdprConsentClickListener(this, 2));
    }
}
