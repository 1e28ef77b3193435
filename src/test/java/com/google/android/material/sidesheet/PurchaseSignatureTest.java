package com.google.android.material.sidesheet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseSignatureTest {
    @Test
    public void onlyAPurchaseSignedUnderTheKeyIsVerified() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        String purchase = "{\"productId\":\"pro_upgrade\",\"purchaseState\":0}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(purchase.getBytes());
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);

        assertTrue(a_2.w(publicKey, purchase, signature));
        assertFalse(a_2.w(publicKey, purchase.replace("pro_upgrade", "other"), signature));
        // The manifest's key is blank: no purchase passes.
        assertFalse(a_2.w("", purchase, signature));
    }
}
