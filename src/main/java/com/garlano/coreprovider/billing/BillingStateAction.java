/*
 * A no-argument function that, when invoked, passes a boolean captured at construction to the
 * object held in the PurchaseChecker's healthInfo field and returns Unit.
 */
package com.garlano.coreprovider.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BillingStateAction implements Function0 {
    public final PurchaseChecker player;
    public final boolean enabled;

    public BillingStateAction(PurchaseChecker players, boolean enabled) {
        this.player = players;
        this.enabled = enabled;
    }

    public Object invoke() {
        PurchaseChecker players = this.player;
        boolean enabled = this.enabled;
        // The field is read when the action runs rather than when it is built, so whatever object
        // is in place at that moment receives the flag.
        com.google.firebase.platforminfo.c purchaseListener = players.healthInfo;
        if (purchaseListener == null)  {
            purchaseListener  = null;
        }
        purchaseListener.u(enabled);
        return Unit.INSTANCE;
    }

}
