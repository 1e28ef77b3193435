/*
 * Passes each later app key's init result on to the shared SequentialSdkInitAction.
 */
package com.google.ads.mediation.renlarix

class NextKeyInitCallback(
    private val sequence: SequentialSdkInitAction
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        sequence.invoke(p1)
    }
}
