/*
 * Acts as both an Rx mapping function and a Play Billing purchase listener, and both roles work on
 * the object held in b_4. apply passes its input to the wrapped function and returns the
 * Observable that function produces. onPurchasesUpdated checks the response code. On success it
 * verifies each purchased, unacknowledged item's signature, acknowledges the verified ones through
 * the checker's billing client, and tells the checker's listeners about the cached product. Other
 * codes are only logged, except an already-owned result, which also notifies the listeners.
 */
package androidx.core.view.inputmethod;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.garlano.coreprovider.billing.PurchaseChecker;
import com.garlano.coreprovider.billing.model.PurchaseInfo;
import com.garlano.ituner.MainThreadPoster;

import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import timber.log.Timber;

/**
 * Shared callback whose role is chosen by {@link #a}; {@link #b_4} is the object it works on.
 * Role 25 maps native ad sources, role 26 is the billing client's purchase listener. The roles
 * that only served library internals are cut.
 */
public final class a_2 implements PurchasesUpdatedListener, Function {
    /**
     * Set at construction, but neither apply nor onPurchasesUpdated branches on it, so each
     * instance must be registered only for the role its target fits.
     */
    public final int a;
    /**
     * apply casts this to the wrapped function and onPurchasesUpdated casts it to PurchaseChecker,
     * so calling the method of the other role throws ClassCastException.
     */
    public final Object b_4;

    public a_2(Object target, int kind) {
        this.a = kind;
        this.b_4 = target;
    }

    @Override
    public final Object apply(Object obj) {
        // Role 25 applies the wrapped function.
        return (io.reactivex.Observable) ((androidx.navigation.internal.d) this.b_4).invoke(obj);
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        PurchaseChecker purchaseChecker = (PurchaseChecker) this.b_4;
        int responseCode = billingResult.getResponseCode();
        // Only code 0 (OK) processes purchases. A null list on success does nothing except the
        // final log.
        if (responseCode == 0) {
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Purchase purchase = (Purchase) it.next();
                    int state = purchase.getPurchaseState();
                    // State 1 is PURCHASED and 2 is PENDING. Pending items are only logged, other
                    // states are skipped, and purchases that are already acknowledged are not
                    // handled again.
                    if (state != 1) {
                        if (state == 2) {
                            Timber.i("PENDING purchase with sku=" + String.join(", ", purchase.getProducts()));
                        }
                    } else if (!purchase.isAcknowledged()) {
                        boolean verified;
                        try {
                            Timber.d("Verifying purchase...");
                            // The signature is checked together with the product type. An
                            // IOException counts as a failed check instead of propagating.
                            verified = com.google.android.material.sidesheet.a_2.w(purchaseChecker.getProductType(), purchase.getOriginalJson(), purchase.getSignature());
                        } catch (IOException exception) {
                            Timber.e("Got an exception trying to validate a purchase: " + exception);
                            verified = false;
                        }
                        int accepted;
                        if (!verified) {
                            Timber.i("Got a purchase: " + purchase + " but signature is bad. Skipping...");
                            accepted = 0;
                        } else {
                            Timber.d("Got a verified purchase: " + purchase);
                            accepted = 1;
                        }
                        // Only verified purchases are acknowledged and announced. A bad signature
                        // is skipped without telling listeners.
                        if (accepted != 0) {
                            String token = purchase.getPurchaseToken();
                            // A null token throws out of the whole callback, so any later
                            // purchases in the list are left unprocessed.
                            if (token == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                            BillingClient billingClient = purchaseChecker.getBillingClient();
                            if (billingClient == null) {
                                billingClient = null;
                            }
                            // Acknowledgement runs asynchronously and its result is only logged,
                            // so the listeners below are told before it completes.
                            billingClient.acknowledgePurchase(acknowledgeParams, result -> Timber.d("Acknowledged purchase: " + result.getResponseCode()));
                            // Uses the first product id as the cache key. An empty products list
                            // throws IndexOutOfBoundsException here.
                            PurchaseInfo product = purchaseChecker.getProductCache().get(purchase.getProducts().get(0));
                            Iterator it2 = purchaseChecker.getListeners().iterator();
                            while (it2.hasNext()) {
                                ((MainThreadPoster) it2.next()).onPurchaseChanged(product, false);
                            }
                        }
                    }
                }
            }
        } else if (responseCode == 1) {
            Timber.i("onPurchasesUpdated() - user cancelled the purchase flow, ignoring event");
        } else if (responseCode != 3) {
            if (responseCode != 4) {
                if (responseCode != 7) {
                    Timber.w("onPurchasesUpdated() got unknown resultCode: " + responseCode);
                } else {
                    Timber.w("onPurchasesUpdated() - item already owned");
                    // For code 7 the listeners get a null product with the flag true, where a new
                    // verified purchase gives the flag false.
                    Iterator it3 = purchaseChecker.getListeners().iterator();
                    while (it3.hasNext()) {
                        ((MainThreadPoster) it3.next()).onPurchaseChanged(null, true);
                    }
                }
            } else {
                Timber.e("onPurchasesUpdated() - item is not available for purchase");
            }
        } else {
            Timber.e("onPurchasesUpdated() - error with selected payment method");
        }
        // Runs after every response code unless an exception was thrown above.
        Timber.d("onPurchasesUpdated() finished executing");
    }
}
