/*
 * Runs a coroutine that collects from a monitor object created in onInitialize and passes each
 * item to IpinfoCollector. onStart needs onInitialize to have run first, and the job field keeps
 * at most one collection running until onStop cancels it.
 */
package com.ixdatra.adapters.ipinfo

import android.content.Context
import com.ixdatra.IxdatraLog
import com.ixdatra.models.Extras
import com.ixdatra.partners.ConsentPartnerAdapter
import com.ixdatra.partners.extensions.testNotNull
import io.ipinfo.device.c
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class IpinfoAdapter : ConsentPartnerAdapter(
    id = "ipinfo",
    name = "IPinfo",
    versionName = "0.2.2.0",
) {

    override val consentConfig = IpinfoConsent

    private val collector = IpinfoCollector

    private var monitor: c? = null

    private var job: Job? = null

    override suspend fun onInitialize(context: Context, extras: Extras) {
        monitor = c(context)
    }

    override suspend fun onStart(context: Context) {
        // Collection is already running.
        if (job != null) {
            // A repeated onStart while a job exists returns early, so no second collector is
            // launched.
            return
        }
        val monitor = testNotNull(monitor)
        job = launch {
            monitor.collect()
        }
    }

    override suspend fun onStop(context: Context) {
        job?.cancel()
        // Clearing the reference lets a later onStart launch a fresh collection.
        job = null
    }

    private suspend fun c.collect() {
        try {
            b.collect(collector)
        } catch (error: CancellationException) {
            // Cancellation is rethrown so that onStop can end the coroutine; any other failure is
            // only logged and ends this collection.
            throw error
        } catch (error: Throwable) {
            IxdatraLog.d("Ipinfo collection has failed", error)
        }
    }
}
