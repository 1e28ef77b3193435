package androidx.lifecycle;

import com.garlano.coreprovider.billing.PurchaseChecker;
import com.tordato.countryradios.screens.home.HomeFragment;
import com.tordato.countryradios.screens.home.favorites.FavoritesFragment2;
import com.tordato.countryradios.screens.home.recents.RecentsFragment2;
import com.tordato.countryradios.screens.home.tabitem.StationListAdapter;

import kotlin.jvm.functions.Function0;

/**
 * Merged lambda (the app's own code under this name), c0(target, kind), the kinds of the tree's
 * DispatchingFunction0 that the app calls: 9 tells the billing state holder of a recent purchase
 * (target the PurchaseChecker); 11 gives the app's session count (target the session client), which
 * the app-open ads compare with their show-on-resume session; 15 goes up (back) from the screen whose
 * toolbar is the target; 21 and 22 drop a screen's adapter
 * when its view goes (targets HomeFragment, FavoritesFragment2 and RecentsFragment2: 23).
 */
public final class c0 implements Function0<Object> {
    public final Object b_4;
    public final int a;

    public c0(Object b_4, int a) {
        this.b_4 = b_4;
        this.a = a;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 9:
                ((PurchaseChecker) b_4).healthInfo.u(true);
                break;
            case 11:
                return ((com.airbnb.lottie.network.d) b_4).l();
            case 15:
                androidx.navigation.Navigation.findNavController((android.view.View) b_4).navigateUp();
                break;
            case 21:
                ((HomeFragment) b_4).tabAdapter = null;
                break;
            case 22: {
                FavoritesFragment2 fragment = (FavoritesFragment2) b_4;
                StationListAdapter adapter = fragment.adapter;
                // The listener is cleared before release so the adapter cannot call back into the
                // fragment while releasing, then the reference is dropped.
                if (adapter != null) {
                    adapter.setListener(null);
                    adapter.release();
                }
                fragment.adapter = null;
                break;
            }
            case 23: {
                RecentsFragment2 fragment = (RecentsFragment2) b_4;
                if (fragment.adapter != null) {
                    fragment.adapter.release();
                }
                fragment.adapter = null;
                break;
            }
            default:
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
