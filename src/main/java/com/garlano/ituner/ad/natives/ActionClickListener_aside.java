// Moved aside from ActionClickListener.java, unchanged, and left out of the build: the pieces of the first commit's
// ActionClickListener.java that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 41-44
import com.google.android.material.snackbar.i;
import com.google.android.material.snackbar.j;
import com.inmobi.media.D7;
import com.inmobi.media.d8;
// lines 158-162
                    ReorderFavoritesFragment reorderFavoritesFragment = (ReorderFavoritesFragment) favoriteViewHolder.listener.owner;
                    // The id is recorded before the adapter check, so it is kept even when there
                    // is no adapter to update.
                    reorderFavoritesFragment.removedIds.add(Long.valueOf(objectId));
                    ReorderFavoritesAdapter favoritesAdapter = reorderFavoritesFragment.adapter;
// lines 204-207
                ((CloseButton) target).setOnClickListener(null);
                m adController = (m) payload;
                adController.getClass();
                adController.e(new com.criteo.publisher.adview.c(adController, 0));
// lines 212-217
                i snackbar = (j) target;
                ((androidx.mediarouter.app.c) payload).onClick(view);
                snackbar.a(1);
                return;
            case 15:
                d8.a((d8) target, (D7) payload, view);
