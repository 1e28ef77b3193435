/*
 * Passes the first app key's init result on to its SequentialSdkInitAction.
 */
package com.google.ads.mediation.renlarix

class FirstKeyInitCallback(
    private val sequence: SequentialSdkInitAction
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        sequence.invoke(p1)
    }
}
