/*
 * Shows the sections that DashboardViewModel produces for one mediation SDK, whose id arrives in
 * the "MEDIATION" intent extra. onCreate sets the mediation and triggers a load before wiring the
 * views. onStart starts feeding the view model's sections into the adapter and onStop cancels
 * that, so updates arrive only while the screen is visible.
 */
package com.mibefen.sdk.configuration.dashboard.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mibefen.sdk.R
import com.mibefen.sdk.engine.AdSdk
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import p.haeg.adnetwork.CoroutineScopes
import p.haeg.adnetwork.DashboardViewModel
import p.haeg.adnetwork.SectionsAdapter

class DashboardActivity : Activity() {
    private val viewModel by lazy { DashboardViewModel() }
    private val adapter by lazy { SectionsAdapter() }

    private val doneButton: TextView? by lazy { findViewById(R.id.btn_done) }
    private val sectionsView: RecyclerView? by lazy { findViewById(R.id.rv_sections) }

    private var job: Job? = null

    companion object {
        fun start(context: Context, mediation: AdSdk) {
            val intent = Intent(context, DashboardActivity::class.java)
            intent.putExtra("MEDIATION", mediation.id)
            // NEW_TASK lets callers start the screen from a context that is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    private fun observeSections() {
        // The job is kept so onStop can cancel it, and a new one is launched on each onStart.
        job = CoroutineScopes.instance.scope().launch {
            // collectLatest abandons handling of an older section list once a newer one is
            // emitted.
            viewModel.sections().collectLatest { sections ->
                adapter.submitSections(sections)
            }
        }
    }

    private fun setupViews() {
        doneButton?.setOnClickListener { onDoneClicked(it) }
        sectionsView?.adapter = adapter
    }

    private fun onDoneClicked(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionBar?.hide()
        setContentView(R.layout.activity_dashboard)
        // A missing extra is read as -1 and passed unchanged to AdSdk.valueFrom.
        viewModel.setMediation(AdSdk.valueFrom(intent?.getIntExtra("MEDIATION", -1)))
        viewModel.load()
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        observeSections()
    }

    override fun onStop() {
        super.onStop()
        job?.cancel()
    }
}
