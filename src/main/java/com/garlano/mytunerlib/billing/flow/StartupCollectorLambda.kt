/*
 * Launches the purchase-update and connection-state collectors as two sibling coroutines in the
 * given scope, so neither waits for the other.
 */
package com.garlano.mytunerlib.billing.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun StartupCollectorLambda(scope: CoroutineScope, manager: PlayBillingRepository) {
    scope.launch {
        collectPurchaseUpdates(manager)
    }
    scope.launch {
        collectConnectionState(manager)
    }
}
