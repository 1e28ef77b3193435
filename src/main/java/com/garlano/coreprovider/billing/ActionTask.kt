/*
 * Wraps a no-argument lambda; run() simply invokes it and returns Unit.
 */
package com.garlano.coreprovider.billing

class ActionTask(@JvmField val action: () -> Unit) {
    fun run(): Unit = action.invoke()
}
