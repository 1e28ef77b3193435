// Moved aside from SearchServiceProvider.java, unchanged, and left out of the build: the pieces of the first commit's
// SearchServiceProvider.java that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 12-16
import com.tordato.countryradios.screens.world.bycountry.WorldPlayablesByCountryFragment;
import com.tordato.countryradios.screens.world.bygenre.WorldPlayablesByGenreFragment;
import com.tordato.countryradios.screens.world.filterlist.WorldPlayablesFilterListFragment;
import com.tordato.topsmenu.data.sdk.TopsMenuDataSource;
import com.skydoves.balloon.Balloon;
// lines 133-147
            case 10: return new TopsMenuDataSource();

            case 11: return Balloon.h();
            case 12: return Balloon.n();

            case 13: return Balloon.j();
            case 14: return C.b_4;

            case 15: return kotlinx.serialization.json.v.b_4;
            case 16: return kotlinx.serialization.json.s.b_4;

            case 17: return z.b_4;
            // Every kind above 17, or negative, lands here, so a new kind needs its own case
            // before default.
            default: return kotlinx.serialization.json.f.b_4;
