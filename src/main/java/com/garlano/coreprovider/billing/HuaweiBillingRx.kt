/*
 * Wraps Huawei in-app purchase Task callbacks as RxJava Singles, each emitting once and skipping
 * emission after disposal. Because each Task starts inside Single.create, no Huawei work begins
 * until a Single is subscribed. purchaseInApp chains the steps: it requests a purchase intent,
 * launches its resolution through a headless result fragment, waits for the matching activity
 * result, parses it and maps the return code to a Boolean.
 */
package com.garlano.coreprovider.billing

import androidx.fragment.app.FragmentActivity

import android.content.IntentSender
import android.util.Log

import com.garlano.coreprovider.billing.security.CipherUtil
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.iap.entity.PurchaseIntentResult
import com.petarmarijanovic.rxactivityresult.ActivityResult
import com.petarmarijanovic.rxactivityresult.RequestCodeGenerator
import com.petarmarijanovic.rxactivityresult.RxActivityResultFragment

import io.reactivex.Single

object HuaweiBillingRx {
    private fun preparePurchaseIntent(client: IapClient, req: PurchaseIntentReq): Single<PurchaseIntentResult> {
        // Succeeds only when the returned status carries a resolution, because purchaseInApp
        // launches that resolution's intent sender. Otherwise it fails with a RuntimeException.
        return Single.create { emitter ->
            client.createPurchaseIntent(req)
                    .addOnSuccessListener { s ->
                        if (s.status.hasResolution()) {
                            if (!emitter.isDisposed) {
                                emitter.onSuccess(s)
                            }
                        } else {
                            if (!emitter.isDisposed) {
                                emitter.onError(RuntimeException("Huawei purchase intent hasResolution() => false"))
                            }
                        }
                    }
                    .addOnFailureListener { e ->
                        if (!emitter.isDisposed) {
                            emitter.onError(e)
                        }
                    }
        }
    }

    fun isEnvReady(client: IapClient): Single<Unit> {
        return Single.create { emitter ->
            client.isEnvReady()
                    .addOnSuccessListener {
                        if (!emitter.isDisposed) {
                            // The environment check's result value is dropped, and success becomes
                            // Unit.
                            emitter.onSuccess(Unit)
                        }
                    }
                    .addOnFailureListener { e ->
                        if (!emitter.isDisposed) {
                            emitter.onError(e)
                        }
                    }
        }
    }

    fun obtainOwnedPurchases(client: IapClient, priceType: Int): Single<OwnedPurchasesResult> {
        // The request is built once per call, so every subscription to the returned Single sends
        // the same request object.
        val req = OwnedPurchasesReq().apply {
            this.priceType = priceType
            continuationToken = ""
        }

        return Single.create { emitter ->
            client.obtainOwnedPurchases(req)
                    .addOnSuccessListener { result ->
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(result)
                        }
                    }
                    .addOnFailureListener { e ->
                        if (!emitter.isDisposed) {
                            emitter.onError(e)
                        }
                    }
        }
    }

    fun purchaseInApp(client: IapClient, request: PurchaseIntentReq, activity: FragmentActivity, base64PublicKey: String): Single<Boolean> {
        return HuaweiBillingRx.preparePurchaseIntent(client, request).flatMap { purchaseIntentResult ->
            // Headless fragment that receives the activity result of the purchase screen
            val supportFragmentManager = activity.supportFragmentManager
            // Reuses any fragment already added under this tag, so repeated purchases share one
            // fragment and its result subject.
            var fragment = supportFragmentManager.findFragmentByTag(
                    "com.petarmarijanovic.rxactivityresult.RxActivityResultFragment") as RxActivityResultFragment?
            if (fragment == null) {
                fragment = RxActivityResultFragment()
                supportFragmentManager.beginTransaction()
                        .add(fragment, "com.petarmarijanovic.rxactivityresult.RxActivityResultFragment")
                        .commitAllowingStateLoss()
                // Runs the add immediately so the fragment is attached before it is asked to start
                // the intent sender below.
                supportFragmentManager.executePendingTransactions()
            }
            val resolution = purchaseIntentResult.status.resolution
            // Takes the next value from the shared seed so this request code differs from earlier
            // ones, which lets the filter below ignore results meant for other requests.
            val requestCode = RequestCodeGenerator.seed.incrementAndGet()
            try {
                fragment.startIntentSenderForResult(resolution.intentSender, requestCode, null, 0, 0, 0, null)
                // Completes with the first result whose request code matches. If the subject ends
                // without one, firstOrError signals an error.
                fragment.resultSubject
                        .filter { it.first == requestCode }
                        .map { it.second }
                        .firstOrError()
            } catch (e: IntentSender.SendIntentException) {
                Log.w("RxActivityResult", "Failed to start pendingIntent", e)
                // A failed launch does not become an error. An empty result with null data
                // continues through the parsing and return-code steps.
                Single.just(ActivityResult(0, null))
            }
        }.map {
            client.parsePurchaseResultInfoFromIntent(it.data)
        }.map {
            when (it.returnCode) {
                // Only a zero return code is verified. Its result is the Boolean from
                // CipherUtil.doCheck on the purchase data, its signature and the public key.
                0 -> {
                    CipherUtil.doCheck(it.inAppPurchaseData, it.inAppDataSignature, base64PublicKey)
                }
                // Product already owned
                60051 -> true
                else -> false
            }
        }
    }
}
