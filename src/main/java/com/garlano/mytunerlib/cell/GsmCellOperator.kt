/*
 * Reports one operator code of a GSM cell as a function value: the mode fixed at construction
 * picks MNC or MCC, read from the constructor's cell identity.
 */
package com.garlano.mytunerlib.cell

import android.os.Build
import android.telephony.CellIdentityGsm

// Mode 0 reads the MNC, any other mode the MCC; both are only available from API 28 on.
class GsmCellOperator(private val cellIdentity: CellIdentityGsm, private val mode: Int) : (CellIdentityGsm) -> String? {
    private fun getGsmCellOperator(): String? {
        return when (mode) {
            0 -> {
                when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    true -> cellIdentity.mncString
                    false -> null
                }
            }
            else -> {
                when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    true -> cellIdentity.mccString
                    false ->  null
                }
            }
        }
    }

    /**
     * The argument is not consulted, so the result always comes from the cellIdentity passed to
     * the constructor.
     */
    override fun invoke(p1: CellIdentityGsm): String? = getGsmCellOperator()
}
