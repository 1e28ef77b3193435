package io.bravovia.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.v
import io.bravovia.atomic.AtomicFlag

public abstract class PreferenceChangeListener : SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The application [Context] set on registration.
     */
    protected var context: Context? = null
    /**
     * An [AtomicFlag] signifying whether the [PreferenceChangeListener] has been
     * registered.
     */
    private val initFlag = AtomicFlag()

    /**
     * Called when the listener is registered.
     *
     * Useful in order to execute logic on *register*. Executed only after the
     * listener has been attached successfully.
     *
     * @param sp The [SharedPreferences] on which the listener has been
     * attached.
     */
    protected open fun onRegistered(sp: SharedPreferences) {}

    /**
     * Called when the listener is unregistered.
     *
     * Useful in order to execute logic on *unregister*. Executed whether or not
     * detaching the listener succeeded.
     *
     * @param sp The [SharedPreferences] from which the listener has been
     * detached.
     */
    protected open fun onUnregistered(sp: SharedPreferences) {}

    /**
     * Registers this [PreferenceChangeListener] on the passed [Context]'s
     * default [SharedPreferences].
     *
     * @param context The [Context] to register the listener on.
     * @return A [Boolean] indicating whether it has registered
     * successfully.
     */
    public fun register(context: Context?): Boolean {
        // Any exception in these steps, including a null context, makes register return false
        // instead of propagating.
        val isSuccess = runCatching {
            initFlag.require()
            // Stores the application context rather than the passed one, so the kept reference
            // does not tie up the caller's component.
            this.context = context!!.applicationContext
            val sp = context.getSharedPreferences(
                v.b(context),
                Context.MODE_PRIVATE
            )
            sp.registerOnSharedPreferenceChangeListener(this)
            // Runs only after the listener is attached; if it throws, register returns false and
            // the listener stays attached.
            onRegistered(sp)
        }.isSuccess
        return isSuccess
    }

    /**
     * Unregisters this [PreferenceChangeListener] from the passed
     * [Context]'s default [SharedPreferences].
     *
     * @param context The [Context] on which to unregister the listener.
     */
    public fun unregister(context: Context?) {
        // A null context throws here, outside any runCatching, unlike register.
        val sp = context!!.getSharedPreferences(
            v.b(context),
            Context.MODE_PRIVATE
        )
        // A failed detach is ignored, so the flag reset and onUnregistered still run.
        runCatching { sp.unregisterOnSharedPreferenceChangeListener(this) }
        initFlag.reset()
        onUnregistered(sp)
    }
}
