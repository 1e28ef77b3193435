package com.garlano.coreprovider.billing

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Launched once the billing service is set up: queries the purchases the user owns and tells the
 * checker's listeners.
 */
class QueryInventoryJob(private val checker: PurchaseChecker, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = PurchaseChecker.checkAndNotify(checker)
}
