// Moved aside from X.kt, unchanged, and left out of the build: the pieces of the first commit's
// X.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 3-35
import android.app.job.JobScheduler
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteOpenHelper
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import com.garlano.ituner.media.service2.dependencies.unavailable.ContextHolder
import com.garlano.mytunerlib.data.ConfigEntry
import com.garlano.mytunerlib.data.monitor.scan.ScanMonitor
import com.garlano.mytunerlib.data.settings.keys.KeyResolver
import com.garlano.mytunerlib.device.DeviceInfo
import com.garlano.mytunerlib.device.status.DeviceStatusProvider
import com.garlano.mytunerlib.di.modules.factories.ControllerDependencies
import com.garlano.mytunerlib.errors.ExceptionFilter
import com.garlano.mytunerlib.errors.SafeThreadFactory
import com.garlano.mytunerlib.events.triggers.TriggerType
import com.garlano.mytunerlib.events.triggers.remote.config.model.TriggerConfig
import com.garlano.mytunerlib.lambdas.ThreadLambdas
import com.garlano.mytunerlib.location.listener.jobs.background.handlers.LooperHolder
import com.garlano.mytunerlib.model.components.AppComponent
import com.garlano.mytunerlib.model.components.TriggerSource
import com.garlano.mytunerlib.model.state.ui.list.ProgressBarSettings
import com.garlano.mytunerlib.model.state.ui.list.entries.ListSettings
import com.garlano.mytunerlib.model.user.options.network.scan.config.ScanOptions
import com.garlano.mytunerlib.player.PlayerEnvironment
import com.garlano.mytunerlib.player.audio.control.PlaybackController
import com.garlano.mytunerlib.player.background.BackgroundPlayer
import com.garlano.mytunerlib.reporting.Reporter
import com.garlano.mytunerlib.storage.PreferencesCache
import com.garlano.mytunerlib.storage.ScopeConfig
import com.garlano.player.playlist.parser.PermissionChecker
// lines 51-252
            0 -> {
                val file = this.i as File
                // Takes the same lock Y uses to register paths, so this release cannot interleave
                // with a registration check.
                synchronized(Y.d) {
                    // This undoes Y.a's registration, so the same file can be opened again
                    // afterwards.
                    Y.c.remove(file.absolutePath)
                }
                return Unit
            }
            1 -> {
                val helper = this.i as androidx.sqlite.db.framework.i
                val name = helper.b
                val callback = helper.c
                val openHelper: SQLiteOpenHelper
                // A database is moved into the no-backup directory only when it has a name and
                // helper.d is set; otherwise helper.b is passed unchanged, and a null name gives
                // an in-memory database.
                if (name != null && helper.d) {
                    val absolutePath = File(helper.a.getNoBackupFilesDir(), helper.b).absolutePath
                    val databaseErrorHandler = androidx.sqlite.db.framework.e()
                    openHelper = androidx.sqlite.db.framework.h(
                        helper.a,
                        absolutePath,
                        databaseErrorHandler,
                        callback,
                        helper.e
                    )
                } else {
                    val databaseErrorHandler = androidx.sqlite.db.framework.e()
                    openHelper = androidx.sqlite.db.framework.h(
                        helper.a,
                        helper.b,
                        databaseErrorHandler,
                        callback,
                        helper.e
                    )
                }
                // Applied before the helper is returned, so it is set before the database is first
                // opened.
                openHelper.setWriteAheadLoggingEnabled(helper.g)
                return openHelper
            }
            2 -> {
                val filter = (this.i as androidx.appcompat.widget.w).c_3 as ExceptionFilter
                // A single worker thread runs tasks one at a time, in the order they are
                // submitted.
                return Executors.newFixedThreadPool(
                    1,
                    SafeThreadFactory(ThreadLambdas.leading, filter::shouldSuppressException, ThreadLambdas.trailing)
                )
            }
            3 -> {
                val config = this.i as ScopeConfig
                return org.slf4j.helpers.h.u(config.context, config.parent)
            }
            4 -> {
                val holder = this.i as ContextHolder
                val preferences: SharedPreferences = PreferencesCache.getPreferences(
                    holder.context as Context,
                    KeyResolver.resolve("item_list_progress_bar")
                )
                return ProgressBarSettings(preferences)
            }
            5 -> {
                val dependencies = this.i as ControllerDependencies
                return PlaybackController(
                    dependencies.repository,
                    dependencies.component,
                    io.valnetra.c()
                )
            }
            6 -> {
                val config = (this.i as TriggerSource).config
                val list = ArrayList<TriggerType>()
                // A key can match several triggers, and repeated keys add repeated entries;
                // unknown keys are ignored.
                for (key in kotlin.reflect.E.Z(config) as ArrayList<String>) {
                    if (key == KeyResolver.resolve("command_stop")) {
                        list.add(TriggerType.COMMAND_STOP)
                    }
                    if (key == KeyResolver.resolve("connecting_date")) {
                        list.add(TriggerType.CONNECTING_DATE)
                    }
                    if (key == KeyResolver.resolve("country_changed")) {
                        list.add(TriggerType.COUNTRY_CHANGED)
                    }
                }
                return list
            }
            7 -> {
                val systemService =
                    ((this.i as com.criteo.publisher.adview.l).a as Context).getApplicationContext()
                        .getSystemService("jobscheduler")
                // Returns null rather than failing when the service is missing or of another type.
                return if (systemService is JobScheduler) systemService else null
            }
            8 -> {
                val component = this.i as AppComponent
                val entry = component.repository.configs().entries.find(1156L) as ConfigEntry?
                var options: ScanOptions? = null
                // Without this config entry, both scan flags passed to Reporter are false.
                if (entry != null) {
                    options = entry.options
                }
                // Reading value forces the lazy list settings to be created here.
                val value = (component.settings.listSettings as Lazy<*>).value as ListSettings
                return Reporter(
                    value,
                    component.enabled,
                    options?.enabled ?: false,
                    options?.restricted ?: false,
                    androidx.appcompat.widget.w(component.context)
                )
            }
            9 -> {
                val list = ArrayList<TriggerType>()
                // Same key-to-trigger mapping as branch 6, applied directly to a TriggerConfig.
                for (key in kotlin.reflect.E.Z(this.i as TriggerConfig) as ArrayList<String>) {
                    if (key == KeyResolver.resolve("command_stop")) {
                        list.add(TriggerType.COMMAND_STOP)
                    }
                    if (key == KeyResolver.resolve("connecting_date")) {
                        list.add(TriggerType.CONNECTING_DATE)
                    }
                    if (key == KeyResolver.resolve("country_changed")) {
                        list.add(TriggerType.COUNTRY_CHANGED)
                    }
                }
                return list
            }
            10 -> {
                val monitor =
                    (this.i as com.google.firebase.inappmessaging.display.internal.injection.modules.f).d_3 as ScanMonitor?
                if (monitor != null) {
                    val context = monitor.context as Context
                    val receiver = monitor.receiver as com.facebook.internal.d
                    // The receiver may not be registered anymore.
                    try {
                        context.unregisterReceiver(receiver)
                    } catch (e: IllegalStateException) {
                    } catch (e: IllegalArgumentException) {
                    }
                }
                return Unit
            }
            11 -> {
                val monitor = this.i as ScanMonitor
                var scanResults: List<*>? = null
                // Scan results are read only with fine-location permission and a COUNTRY_CHANGED
                // trigger; otherwise this returns null.
                if (PermissionChecker.hasPermission(
                        monitor.context as Context,
                        "android.permission.ACCESS_FINE_LOCATION"
                    ) && (monitor.triggers as List<*>).contains(TriggerType.COUNTRY_CHANGED)
                ) {
                    // Any failure while reading the scan results also gives null instead of
                    // throwing.
                    scanResults = runCatching {
                        val manager: WifiManager? = kotlin.jvm.a_2.n(monitor.context as Context)
                        manager?.scanResults
                    }.getOrNull()
                }
                return scanResults
            }
            12 -> {
                val environment = this.i as PlayerEnvironment
                return com.android.billingclient.ktx.a_2.j((environment.context as Context), 726007)
            }
            13 -> {
                val filter = (this.i as BackgroundPlayer).exceptionFilter
                return com.android.billingclient.ktx.a_2.k(filter::shouldSuppressException).getLooper()
            }
            14 -> {
                val context = (this.i as androidx.appcompat.widget.w).b_4 as Context
                // Coarse location alone is enough; checkSelfPermission returns 0 when fine
                // location is granted.
                return PermissionChecker.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")
                    || context.checkSelfPermission(
                        "android.permission.ACCESS_FINE_LOCATION"
                    ) == 0
            }
            15 -> {
                return (this.i as DeviceStatusProvider).get()
            }
            16 -> {
                val deviceInfo = this.i as DeviceInfo
                // Gives null when the lookup throws or the service is not a BatteryManager.
                return runCatching {
                    deviceInfo.context.getApplicationContext()
                        .getSystemService("batterymanager") as? BatteryManager
                }.getOrNull()
            }
            17 -> {
                val looper = (this.i as LooperHolder).looper as Looper
                // The dispatcher posts its work to a Handler on the captured looper.
                return kotlinx.coroutines.android.b(
                    Handler(looper),
                    false
                )
            }
