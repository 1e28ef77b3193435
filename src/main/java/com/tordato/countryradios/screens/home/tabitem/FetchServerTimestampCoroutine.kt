/*
 * Suspending read of the server timestamp setting from the application database, with 0L passed as
 * the default.
 */
package com.tordato.countryradios.screens.home.tabitem

import com.garlano.ituner.MainApplication
import com.garlano.mytuner.dataprovider.db.objects.Setting

suspend fun fetchServerTimestamp() =
    Setting.get(MainApplication.instance.database, "setting_key.server_timestamp", 0L)
