/*
 * Runs a started Android service that, once location permission is granted, keeps location updates
 * and a repeating sampling coroutine alive, optionally in the foreground with a notification.
 * onCreate builds the handlers, reloads samples saved as one JSON object per line into
 * SamplesRepository and starts their processing. onStartCommand then saves the provider and
 * foreground preferences, restarts location updates and replaces the sampling job; for the
 * speed-test action it only reschedules the speed-test loop. setSamplingMode can later swap the
 * sampling job for another interval, and onDestroy leaves the foreground first, then cancels jobs
 * and scopes, then finishes the session on a fresh IO scope.
 */
package com.calbevan.background_service_plugin

import android.Manifest
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.garlano.mytunerlib.m.s.o
import com.garlano.mytunerlib.y.j.y.a
import com.obrazo.sdk.workers.t
import com.calbevan.background_service_plugin.data.Sample
import com.calbevan.background_service_plugin.data.SamplingMode
import com.calbevan.background_service_plugin.handler.NotificationHandler
import com.calbevan.background_service_plugin.handler.SamplesHandler
import com.calbevan.background_service_plugin.handler.location.LocationHandler
import com.calbevan.background_service_plugin.handler.location.LocationProvider
import com.calbevan.background_service_plugin.handler.speedTestLoop
import com.calbevan.background_service_plugin.repositories.SamplesRepository
import com.calbevan.background_service_plugin.util.Logger
import com.calbevan.celldata.FetchCellularDataTask
import com.calbevan.celldata.model.CellularData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ironsource.adqualitysdk.sdk.i.o5
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackgroundService : Service() {

    /**
     * serializeNulls makes null fields appear as explicit JSON nulls instead of being omitted.
     */
    val gson: Gson = GsonBuilder().serializeNulls().create()
    /**
     * Captured at construction; onDestroy subtracts it from the current time to report uptime.
     */
    val startTimeMs = System.currentTimeMillis()

    /**
     * Volatile so a write on one thread is seen on others; set once in onDestroy so repeated calls
     * skip the teardown.
     */
    @Volatile
    var destroyed = false

    // Sampling mode
    var samplingMode: SamplingMode = SamplingMode.REGULAR

    // Service scope
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // Session management
    val sessionId: String = UUID.randomUUID().toString()

    // Handlers
    lateinit var samplesHandler: SamplesHandler

    /**
     * Built in onCreate with its own IO scope in d_3; the speed-test loop is launched into that
     * scope, and onDestroy cancels it separately from scope.
     */
    lateinit var speedTestTimer: o5

    // Location
    lateinit var locationHandler: LocationHandler
    lateinit var locationProvider: LocationProvider
    /**
     * Added to locationHandler.listeners in onCreate and removed again in onDestroy.
     */
    val locationListener = o(this, 9)

    // sample job
    var job: Job? = null

    /**
     * Null until the first onStartCommand, and while null fetchCellularData returns null without
     * fetching.
     */
    var providerConfig: a? = null

    lateinit var serviceCallback: a

    var lastSampleTime = 0L
    var lastStartTime: Long = 0L

    lateinit var notificationHandler: NotificationHandler

    companion object {
        /**
         * Lives in the companion, so every instance shares it; it is set only after
         * startForeground succeeds, which keeps onStartCommand from starting the foreground twice.
         */
        @Volatile
        var foreground = false

        /**
         * Returns early when the mode is unchanged, so repeated calls neither restart location nor
         * replace the job; otherwise it moves the location handler to mode 1 if needed and
         * relaunches sampleLoop, at 1000 ms for INTENSE and 2000 ms for REGULAR.
         */
        fun setSamplingMode(service: BackgroundService, mode: SamplingMode) {
            if (mode == service.samplingMode) return // no duplicate setup
            service.samplingMode = mode
            val locationHandler = service.locationHandler
            // Location mode: 1 = MOVING, 2 = STATIC
            val modeName = when (locationHandler.mode) {
                1 -> "MOVING"
                2 -> "STATIC"
                else -> "null"
            }
            println("LocationHandler: enterMoving() called,current mode = $modeName")

            // The counters, timestamps and last location are reset before restart so the new mode
            // measures movement from zero at the current time.
            if (locationHandler.mode != 1) {
                println("LocationHandler: Switching to MOVING mode doing restart()")
                locationHandler.modeStartedAt = System.currentTimeMillis()
                locationHandler.lastMovementAt = System.currentTimeMillis()
                locationHandler.distanceMoved = 0f
                locationHandler.updateCount = 0
                locationHandler.lastLocation = null
                locationHandler.mode = 1
                locationHandler.restart()
            }
            // Configure delays based on mode
            val intervalMs = when (mode) {
                SamplingMode.INTENSE -> 1000L
                SamplingMode.REGULAR -> 2000L
            }
            // Start sampling job
            service.job?.cancel()
            // The old job is cancelled first so only one loop runs; launching on the service scope
            // lets onDestroy's scope.cancel stop it too.
            service.job = service.scope.launch {
                service.sampleLoop(intervalMs)
            }
        }

        /**
         * Runs the blocking fetch on the IO dispatcher and returns null when no provider config
         * exists yet or when the fetch throws, so callers must handle a missing result.
         */
        suspend fun fetchCellularData(service: BackgroundService): CellularData? {
            return try {
                val providerParams = service.providerConfig ?: return null
                withContext(Dispatchers.IO) { FetchCellularDataTask(providerParams).call() }
            } catch (e: Exception) {
                e.message
                null
            }

        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        Logger.log("BackgroundService created")
        Logger.setCustomKey("service_created_at", System.currentTimeMillis().toString())
        Logger.setCustomKey("session_id", sessionId)

        // Initialize handlers (component references)
        speedTestTimer = o5().also {
            it.a_4 = this
            it.b = a(18)
            it.d_3 = CoroutineScope(Dispatchers.IO)
        }
        notificationHandler = NotificationHandler(this)
        serviceCallback = a(this, 15)
        locationProvider = LocationProvider(this)

        // Initialize LocationHandler
        locationHandler = LocationHandler(locationProvider) {
            // Because setSamplingMode ignores an unchanged mode, this callback only has an effect
            // after a switch to INTENSE.
            setSamplingMode(this, SamplingMode.REGULAR)
        }.also { it.listeners.add(locationListener) }

        // Initialize SamplesHandler and restore persisted samples
        samplesHandler = SamplesHandler(this, notificationHandler)
        // Only the caller that flips started from false to true loads the file and launches
        // processing.
        if (samplesHandler.started.compareAndSet(false, true)) {
            Logger.log("SamplesHandler started")
            // Holding SamplesRepository.lock keeps other users of the repository from touching the
            // samples while the file is merged in.
            synchronized(SamplesRepository.lock) {
                val file = File(samplesHandler.samplesFilePath)
                if (file.exists()) {
                    try {
                        // Each non-blank line is parsed as one Sample; a line that fails to parse
                        // is skipped and the remaining lines still load.
                        BufferedReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8), 8192).use { reader ->
                            reader.lineSequence().forEach { line ->
                                if (line.isNotBlank()) {
                                    try {
                                        val sample = SamplesRepository.gson.fromJson(line, Sample::class.java)
                                        SamplesRepository.samples.add(sample)
                                    } catch (e: Exception) {
                                        e.message
                                    }
                                }
                            }
                        }
                        SamplesRepository.samples.size
                        // Deleting after reading keeps the same samples from being added again on
                        // a later start; if reading throws, this is skipped and the file stays.
                        file.delete()
                    } catch (e: Exception) {
                        e.message
                    }
                }
            }
            // Processing starts after the synchronized block has released the lock.
            samplesHandler.scope.launch {
                samplesHandler.processSamples()
            }
        }
    }

    override fun onDestroy() {
        // Idempotent guard
        if (destroyed) {
            // A repeated call still reaches super.onDestroy but skips all teardown below.
            super.onDestroy()
            return
        }
        destroyed = true

        // Critical: Stop foreground NOW, before async work delays it

        if (foreground) {
            // stopForeground is called directly only on the main thread; from any other thread the
            // work is posted to the main looper.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                //blocking call
                try {
                    stopForeground(STOP_FOREGROUND_REMOVE)
                } catch (e: Exception) {
                    e.message
                    Logger.logError("stopForeground failed", e)
                } finally {
                    // Cleared in finally so the flag resets even when stopForeground throws.
                    foreground = false
                }
            } else {
                //or post to ui thread, make sure to return as soon as possible

                val android = Handler(Looper.getMainLooper())
                // await returns on countdown or after 2 seconds, whichever comes first, so
                // teardown cannot block longer than that here.
                val l = CountDownLatch(1)
                android.post((t(11, this, l)))
                l.await(2, TimeUnit.SECONDS)
            }
        }

        Logger.log("BackgroundService onDestroy called")
        Logger.setCustomKey("service_destroyed_at", System.currentTimeMillis().toString())
        Logger.setCustomKey("service_uptime_ms", (System.currentTimeMillis() - startTimeMs).toString())

        // Cancel the sampling job
        job?.cancel()
        job = null
        // Stop location updates
        locationHandler.listeners.remove(locationListener)
        // Cancel service jobs
        scope.cancel()
        // The speed-test scope is separate from scope, so cancelling scope above does not stop it.
        speedTestTimer.d_3.cancel()
        // Finalize session asynchronously WITHOUT holding a cancelled scope
        CoroutineScope(Dispatchers.IO).launch {
            // A new IO scope is used because scope was cancelled just above and could no longer
            // start this work.
            finishSession()
        }

        super.onDestroy()
    }

    /**
     * Without fine location permission the service stops itself and returns START_NOT_STICKY so
     * the system does not recreate it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Ensure permissions (fail fast)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            stopSelf()
            return START_NOT_STICKY
        }

        // This action only reschedules the speed-test loop and returns, leaving location, sampling
        // and foreground state as they were.
        if (intent?.action == "com.calbevan.background_service_plugin.CHANGE_SPEED_TEST") {
            val speedTestMode = intent.getStringExtra("speed_test_mode") ?: "none"

            // Speed test type: 1 = none, 2 = regular, 3 = intensive
            val speedTestType = when (speedTestMode) {
                "regular" -> 2
                "intensive" -> 3
                else -> 1
            }
            speedTestTimer.Y()
            // Any mode other than "regular" or "intensive" maps to 1, so no loop is relaunched;
            // "intensive" gives 60000 ms and "regular" 3600000 ms, one hour.
            if (speedTestType != 1) {
                val intervalMs = when (speedTestType) {
                    2 -> 3600000L
                    3 -> 60000L
                    else -> 0L
                }
                speedTestTimer.c = speedTestTimer.d_3.launch {
                    speedTestLoop(speedTestTimer, intervalMs)
                }
            }
            return START_STICKY
        }

        val foregroundRequest =
            if (intent != null && intent.hasExtra("extra_foreground")) {
                // An explicit extra is saved so a later restart with a null intent reuses it;
                // without the extra, the saved value (default true) is used.
                val newFlag = intent.getBooleanExtra("extra_foreground", true)
                applicationContext.getSharedPreferences(
                    "bg_service_prefs",
                    Context.MODE_PRIVATE
                )
                    .edit {
                        putBoolean("pref_foreground", newFlag)
                    }
                newFlag
            } else {
                applicationContext.getSharedPreferences(
                    "bg_service_prefs",
                    Context.MODE_PRIVATE
                )
                    .getBoolean("pref_foreground", true)
            }

        // A missing intent or extra falls back to "cellprovider", and the result always overwrites
        // the saved provider name.
        val provider = intent?.getStringExtra("src_provider_name")
            ?: "cellprovider"

        // Save the source provider name

        getApplicationContext().getSharedPreferences(
            "bg_service_prefs",
            Context.MODE_PRIVATE
        )
            .edit {
                putString("pref_src_provider", provider)
            }

        // Defaults to 2000 ms, the same as REGULAR, and becomes the interval of the sampling loop
        // started below.
        val locationUpdateInterval = intent?.getLongExtra(
            "location_update_interval",
            2000L
        ) ?: 2000L
        // Inject per-session / per-provider context (one place)
        if (providerConfig == null) {
            // Created once per instance with this session id; later starts only update the
            // provider name in c_3 and keep the same session id.
            providerConfig = a(this, provider, sessionId)
        } else {
            providerConfig!!.c_3 = provider
        }

        // Restart location updates
        locationHandler.restart()

        // Start sampling job
        job?.cancel()
        // Cancelling the previous job first keeps a single sampleLoop per service.
        job = scope.launch {
            sampleLoop(locationUpdateInterval)
        }

        // Start foreground service if enabled
        if (foregroundRequest && !foreground) {

            // Before Android 13 no notification permission is needed; from 13 on, a denied
            // POST_NOTIFICATIONS skips the foreground start and the service keeps running in the
            // background.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val notification = notificationHandler.buildNotification(0, 0, 0)
                try {
                    // foreground is set only after startForeground returns, so an exception leaves
                    // it false and a later start tries again.
                    startForeground(1, notification)
                    foreground = true
                } catch (e: Exception) {
                    e.message
                }
            }
        }

        // START_STICKY lets the system recreate the service after it is killed, possibly with a
        // null intent, which the defaults above handle.
        return START_STICKY
    }


}
