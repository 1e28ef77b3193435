/*
 * Reports whether Huawei Mobile Services can be used by mapping the HuaweiApiAvailability code to
 * true for codes 0, 2 and 21 and to false for every other code.
 */
package com.garlano.coreprovider

import android.content.Context
import com.huawei.hms.api.HuaweiApiAvailability

object HuaweiMobileServices { // Object initializable without context
    fun exists(context: Context): Boolean {
        val availableCode = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context)
        // Result codes reported by HuaweiApiAvailability
        return when(availableCode) {
            0 -> true
            1 -> false
            2 -> true
            3 -> false
            9 -> false
            21 -> true
            else -> false
        }
    }
}
