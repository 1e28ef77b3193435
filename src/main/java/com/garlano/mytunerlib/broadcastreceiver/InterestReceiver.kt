/*
 * When a received intent's action is "auto_start", launches an AutoStartTask, built from this
 * receiver and that intent, on the app-wide launcher; any other action does nothing.
 */
package com.garlano.mytunerlib.broadcastreceiver

import android.content.Intent
import androidx.mediarouter.media.I
import com.garlano.mytunerlib.di2.AppConfig
import com.garlano.mytunerlib.core.util.coroutines.launch.CoroutineLauncher
import com.garlano.mytunerlib.tasks.AutoStartTask

class InterestReceiver : I() {
    override fun a(intent: Intent) {
        if (intent.action == "auto_start") {
            (AppConfig.launcher.value as CoroutineLauncher).launch(null, AutoStartTask(this, intent, null))
        }
    }
}
