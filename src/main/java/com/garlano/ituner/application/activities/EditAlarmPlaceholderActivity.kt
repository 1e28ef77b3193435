package com.garlano.ituner.application.activities

import android.app.Activity
import android.os.Bundle

/** Opened from the system's next-alarm entry: it opens the app at its start and closes. */
class EditAlarmPlaceholderActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
        finish()
    }
}
