/*
 * Runs one of two deferred actions chosen by classId. With 0, it passes the context as an Activity
 * and the argument as a String to BillingModuleImplKt. Any other value treats them as a
 * JobInfoSchedulerService and JobParameters and marks that job finished without rescheduling.
 */
package com.garlano.coreprovider.billing

import android.app.Activity
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.ContextWrapper
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

// Runnable shared by two unrelated callbacks; classId picks which one runs.
class BillingSyntheticLambda0(
    @JvmField val context: ContextWrapper,
    @JvmField val argument: Any?,
    @JvmField val classId: Int
) : Runnable {

    override fun run() {
        when (classId) {
            0 -> BillingModuleImplKt.`$r8$lambda$MgfZG3RXw6BceEnKqTh1HYfBN7U`(context as Activity, argument as String)
            else -> {
                // A context or argument of the wrong type for the chosen branch fails here with
                // ClassCastException.
                val jobService: JobService = context as JobInfoSchedulerService
                val jobParameters = argument as JobParameters
                jobService.jobFinished(jobParameters, false)
            }
        }
    }
}
