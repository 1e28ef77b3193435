package com.tordato.countryradios.screens.home.tabitem

import com.garlano.ituner.DatabaseHolder
import com.garlano.mytuner.dataprovider.db.objects.Setting

/**
 * 0L is the default passed for when no value is stored under this key.
 */
suspend fun fetchServerTimestamp() =
    Setting.get(DatabaseHolder.instance!!.getDaoSession(), "setting_key.server_timestamp", 0L)
