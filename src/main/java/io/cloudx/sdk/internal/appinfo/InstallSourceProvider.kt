package io.cloudx.sdk.internal.appinfo

import android.content.Context
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.buildinfo.BuildInfoProvider
import io.cloudx.sdk.internal.util.ContextSingleton
import io.cloudx.sdk.internal.util.withIOContext
import java.util.concurrent.CancellationException

/**
 * Provides the [android.content.pm.PackageManager] install-source package name for this app.
 *
 * Resolution strategy is chosen by [BuildInfoProvider.isAtLeastR] at runtime:
 * - API [android.os.Build.VERSION_CODES.R]+ → [android.content.pm.InstallSourceInfo.getInstallingPackageName]
 * - otherwise → [android.content.pm.PackageManager.getInstallerPackageName]
 *
 * Returns the raw installer package name (e.g. `"com.android.vending"`), not a channel enum.
 * First call probes PackageManager; subsequent calls are memoized.
 */
class InstallSourceProvider internal constructor(
    private val appContext: Context,
    private val buildInfo: BuildInfoProvider,
) {

    companion object {
        private val singleton = ContextSingleton { context ->
            InstallSourceProvider(context, BuildInfoProvider())
        }

        fun instance(context: Context): InstallSourceProvider = singleton[context]
    }

    private val logger = CXLogger.forComponent("InstallSourceProvider")

    @Volatile
    private var fetched = false

    @Volatile
    private var cachedInstallerPackage: String? = null

    private fun resolveInstallerPackage(): String? {
        val pm = appContext.packageManager
        val pkg = appContext.packageName

        val installerPackage: String? = if (buildInfo.isAtLeastR()) {
            pm.getInstallSourceInfo(pkg).installingPackageName // API >= 30
        } else {
            @Suppress("DEPRECATION")
            pm.getInstallerPackageName(pkg)
        }
        // Blank names are treated the same as no recorded installer.
        return installerPackage?.takeIf { it.isNotBlank() }
    }

    /**
     * Returns the installer package name (e.g. `"com.android.vending"`) for the host app,
     * or null when no installer is recorded or it could not be resolved.
     *
     * First call probes PackageManager on the IO dispatcher; subsequent calls return the
     * memoized value.
     */
    suspend fun getInstallerPackage(): String? {
        // The separate flag is needed because null is a valid memoized result, so a null cache
        // alone can't mean "not yet fetched".
        if (fetched) return cachedInstallerPackage

        return withIOContext {
            val packageName = try {
                resolveInstallerPackage()
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of being logged as a
                // failure.
                throw e
            } catch (e: Exception) {
                logger.w("Failed to resolve installer package", e)
                // Errors are memoized as null below, so a failed probe is not retried.
                null
            }
            cachedInstallerPackage = packageName
            // Set after the cached value so any caller that sees the flag also sees the stored
            // package name.
            fetched = true
            packageName
        }
    }
}
