// Moved aside from HomeTabsRepository.kt, unchanged, and left out of the build: the pieces of the first commit's
// HomeTabsRepository.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 14-21
import io.grpc.I
import io.grpc.K
import io.grpc.internal.H0
import io.grpc.internal.Z
import io.grpc.internal.h1
import io.grpc.internal.u
import io.grpc.l
import java.io.File
// lines 66-95
    fun getDiskCache(): a_2 {
        if (cachedValue == null) {
            synchronized(this) {
                // Checked again under the lock so that only one thread builds the value.
                if (cachedValue == null) {
                    val cacheDir = (((dependency as org.greenrobot.eventbus.f).b_4
                            as com.google.firebase.platforminfo.c).b_4 as Context).cacheDir
                    var diskCache: m? = null
                    val file = if (cacheDir == null) null else File(cacheDir, "image_manager_disk_cache")
                    // mkdirs() returns false when the directory already exists, so an existing
                    // directory is accepted as well. A plain file at that path is not.
                    if (file != null && (file.mkdirs() || file.exists() && file.isDirectory)) {
                        diskCache = m()
                        diskCache.d = DiskCacheKeys(0.toByte(), 6)
                        diskCache.c_3 = file
                        // 262144000 = 250 * 1024 * 1024.
                        diskCache.a = 262144000L
                        diskCache.b = DiskCacheLocks(3)
                    }
                    cachedValue = diskCache
                }
                // Fallback when no usable cache directory is available
                if (cachedValue == null) {
                    cachedValue = io.valnetra.c()
                }
            }
        }
        return cachedValue as a_2
    }

// lines 118-159
        return (cachedValue as HomeTabsResult).tabs.firstOrNull { it.type == type }
    }

    /**
     * Returns E when G is set, when there is no picker y yet (a task is queued on m_3 first), or
     * when the pick yields no transport.
     */
    fun getTransport(args: h1): u {
        val picker: K? = (dependency as H0).y
        if ((dependency as H0).G.get()) {
            return (dependency as H0).E
        }
        if (picker == null) {
            (dependency as H0).m_3.execute(com.google.firebase.perf.metrics.c(this, 22))
            return (dependency as H0).E
        }
        val pickResult: I = picker.a(args)
        val callOptions: io.grpc.c = args.a
        // Comparing with true treats a null e as false.
        val transport: u? = Z.f(pickResult, true == callOptions.e)
        if (transport != null) {
            return transport
        }
        return (dependency as H0).E
    }

    fun updateState(newState: l) {
        com.google.common.base.b.h(newState, "newState")
        // A repeat of the current state is ignored, and once the state is SHUTDOWN no later state
        // replaces it.
        if (cachedValue !== newState && cachedValue !== l.SHUTDOWN) {
            cachedValue = newState
            if (!(dependency as ArrayList<*>).isEmpty()) {
                val listeners = dependency as ArrayList<*>
                // dependency is swapped for a new empty list before the old listeners are walked.
                dependency = ArrayList<Any>()
                val iterator = listeners.iterator()
                if (iterator.hasNext()) {
                    throw android.support.v4.media.m.c(iterator)
                }
            }
        }
