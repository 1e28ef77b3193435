/*
 * Runs worker classes for scheduled jobs on the IO dispatcher. onStartJob reads a class name from
 * the job extras, builds that class with the application context inside a coroutine and calls
 * doWork. The coroutine's finally block then reports the job finished without rescheduling. Each
 * running coroutine is kept in runningJobs under its job id so that onStopJob can cancel it.
 * onDestroy cancels all of them through the shared supervisor job.
 */
package sdk.network.data.jobScheduler.implementation

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Keep
internal class WorkerService : JobService() {

    private val TAG = "WorkerService"

    /**
     * The supervisor job keeps one failed worker coroutine from cancelling the others, and
     * cancelling it in onDestroy cancels every child.
     */
    private val serviceJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + serviceJob)
    private val runningJobs = ConcurrentHashMap<Int, Job>()

    /**
     * Called by the system when the job should run.
     * Starts the worker class named in the job extras.
     */
    override fun onStartJob(params: JobParameters?): Boolean {

        // Returning false when the extras or the class name is missing tells the system there is
        // no work in progress.
        val extras = params?.extras ?: return false
        val jobId = params.jobId
        val workerClassName = extras.getString("worker_class") ?: return false
        val isPeriodic = extras.getBoolean("periodic", false)
        val inputDataString = extras.getString("job_tag", "")

        // A lazy start lets the job be stored in runningJobs before it runs, so the removal in
        // finally cannot happen before the insertion and leave a stale entry.
        val job = scope.launch(start = CoroutineStart.LAZY) {
            try {
                val workerClass = Class.forName(workerClassName)

                val constructor = workerClass.constructors.firstOrNull {
                    // Accepts a single-parameter constructor whose parameter type is Context or a
                    // supertype of it.
                    it.parameterTypes.size == 1 && it.parameterTypes[0].isAssignableFrom(Context::class.java)
                } ?: throw NoSuchMethodException("No Context constructor for $workerClassName")

                val worker = constructor.newInstance(applicationContext) as Worker
                worker.doWork()

            } catch (e: Exception) {
                // Worker failures are ignored; the job is finished below either way
            } finally {
                // The two-argument remove drops the entry only if it still maps to this coroutine,
                // so a newer job with the same id stays tracked.
                runningJobs.remove(jobId, coroutineContext.job)
                jobFinished(params, false)
            }
        }
        runningJobs[jobId] = job
        job.start()

        // Returning true tells the system the work continues asynchronously until jobFinished is
        // called.
        return true
    }

    /**
     * Cancels the running work; returning true asks the system to reschedule the job.
     */
    override fun onStopJob(params: JobParameters?): Boolean {

        // If the job already finished, remove returns null and nothing is cancelled.
        params?.let { runningJobs.remove(it.jobId)?.cancel() }
        return true
    }


    override fun onNetworkChanged(params: JobParameters) {

    }

    override fun onDestroy() {
        super.onDestroy()
        serviceJob.cancel()
    }
}
