package androidx.media3.exoplayer.hls

/**
 * The app-open ads' loader settings (the app's own code under this name): c_3 is the normal ad
 * unit, d the fast one from the remote configuration and b_4 whether the fast one is used.
 */
class e(@JvmField var c_3: Any?, @JvmField var d: Any?, @JvmField var b_4: Boolean, @JvmField val a: Int)
