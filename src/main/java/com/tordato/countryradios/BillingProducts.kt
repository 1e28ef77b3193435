package com.tordato.countryradios

/** The in-app products this app sells: the one-time upgrade that removes the ads. */
object BillingProducts {
    val products: ArrayList<String> = arrayListOf("pro_upgrade")
}
