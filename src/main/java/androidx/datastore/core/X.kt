/*
 * Runs one function body against the captured value i, chosen by the integer h_3. Code 18 returns
 * i unchanged. Codes 20, 22 and 23 reach a fragment through the b_4 field of a c0 and return that
 * fragment's parent. Codes 21 and 24 through 28 invoke a captured function and cast its result to
 * ViewModelStoreOwner.
 */
package androidx.datastore.core

import com.tordato.countryradios.screens.favoritesrecents.FavoritesFragment
import com.tordato.countryradios.screens.favoritesrecents.RecentsFragment
import com.tordato.countryradios.screens.favoritesrecents.RecommendedFragment
import com.tordato.countryradios.screens.podcasts.PodcastDetailFragment
import kotlin.jvm.internal.Lambda

/** Runs one of several function bodies, chosen by [h_3], on the captured value [i]. */
class X(
    @JvmField val i: Any?,
    @JvmField val h_3: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (this.h_3) {
            18 -> {
                return this.i
            }
            19 -> {
                // The wrapped X is run first, and its result must be a ViewModelStoreOwner.
                return (this.i as X).invoke() as androidx.lifecycle.ViewModelStoreOwner
            }
            20 -> {
                // requireParentFragment throws IllegalStateException when the fragment has no
                // parent, so this code expects a nested fragment.
                return ((this.i as androidx.lifecycle.c0).b_4 as FavoritesFragment).requireParentFragment()
            }
            21 -> {
                // A result that is not a ViewModelStoreOwner makes the cast throw
                // ClassCastException instead of returning null.
                return (this.i as Function0<*>).invoke() as androidx.lifecycle.ViewModelStoreOwner
            }
            22 -> {
                return ((this.i as androidx.lifecycle.c0).b_4 as RecentsFragment).requireParentFragment()
            }
            23 -> {
                return ((this.i as androidx.lifecycle.c0).b_4 as RecommendedFragment).requireParentFragment()
            }
            24 -> {
                return (this.i as Function0<*>).invoke() as androidx.lifecycle.ViewModelStoreOwner
            }
            25 -> {
                return (this.i as Function0<*>).invoke() as androidx.lifecycle.ViewModelStoreOwner
            }
            26 -> {
                return (this.i as Function0<*>).invoke() as androidx.lifecycle.ViewModelStoreOwner
            }
            27 -> {
                return (this.i as Function0<*>).invoke() as androidx.lifecycle.ViewModelStoreOwner
            }
            28 -> {
                return (this.i as Function0<*>).invoke() as androidx.lifecycle.ViewModelStoreOwner
            }
            else -> {
                // Any code outside 18 to 28 lands here, and i must then be a PodcastDetailFragment
                // or the cast throws.
                return (this.i as PodcastDetailFragment)
            }
        }
    }
}
