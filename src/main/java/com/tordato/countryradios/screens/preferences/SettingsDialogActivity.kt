/*
 * Hosts a PreferencesFragment limited to the alarm-only preference XML, passed as
 * ARG_PREFERENCES_RES, and makes the close button act as Back.
 */
package com.tordato.countryradios.screens.preferences

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tordato.radios.mx.R

class SettingsDialogActivity : AppCompatActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings_dialog)

        val transaction = supportFragmentManager.beginTransaction()

        // replace runs on every onCreate, so after a configuration change a fresh fragment takes
        // the restored one's place in the container.
        transaction.replace(R.id.container, PreferencesFragment().apply {
            arguments = Bundle().apply {
                putInt("ARG_PREFERENCES_RES", R.xml.preferences_alarm_only)
            }
        })
        transaction.commit()

        findViewById<View>(R.id.ib_close).setOnClickListener {
            onBackPressed()
        }
    }

}
