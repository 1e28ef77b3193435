/*
 * Suspending wrapper that runs PurchaseChecker.checkAndNotify on its stored checker.
 */
package com.garlano.coreprovider.billing

class CheckAndNotifyTask(@JvmField val checker: PurchaseChecker) {
    suspend fun run() {
        PurchaseChecker.checkAndNotify(checker)
    }
}
