/*
 * Feeds the reorder-favourites list from the items list. onCreateViewHolder inflates the row,
 * checks each child view by id and wraps them in a binding and a FavoriteViewHolder that carries
 * the adapter's drag helper. onBindViewHolder fills the title, subtitle, icon, delete button and
 * drag handle. The drag callback swaps items in place and the save listener copies the list, so
 * its order is the order that gets saved.
 */
package com.tordato.countryradios.screens.reorderfavorites;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.garlano.ituner.ad.natives.ActionClickListener;
import com.garlano.ituner.usecases.location.LocationUseCase;
import com.garlano.mytuner.dataprovider.db.objects.Coordinates;
import com.garlano.mytuner.dataprovider.db.objects.UserLocation;
import com.garlano.mytuner.dataprovider.db.objects.userdata.UserDataItem;
import com.tordato.countryradios.databinding.CrItemReorderFavoritesBinding;
import com.tordato.countryradios.fragments.FragmentUtils;
import com.tordato.radios.mx.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class FavoritesAdapter extends RecyclerView.Adapter {

    /**
     * Loaded once from resources and reused by every row, both as the image shown before a load
     * finishes and as the final image of rows without a URL.
     */
    public final Drawable placeholderDrawable;
    public final ItemTouchHelper dragHelper;
    public final LocationUseCase locationUseCase = LocationUseCase.instance;
    /**
     * Read once when the adapter is built; null when the location use case has no coordinates, and
     * then passed as null to every row's getSubTitle.
     */
    public UserLocation currentLocation;
    public ArrayList items;

    public FavoritesAdapter(Context context, ItemTouchHelper dragHelper) {
        this.dragHelper = dragHelper;
        this.placeholderDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.mytuner_vec_placeholder_stations);
        items = new ArrayList();
        currentLocation = toUserLocation(LocationUseCase.getLocation());
    }

    /** The location the rows' subtitles measure from (a station's distance), or none. */
    public static UserLocation toUserLocation(Coordinates coordinates) {
        return coordinates == null ? null : new UserLocation(coordinates.latitude, coordinates.longitude);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        FavoriteViewHolder holder = (FavoriteViewHolder) holder_;
        UserDataItem item = (UserDataItem) this.items.get(position);
        UserLocation currentLoc = currentLocation;

        CrItemReorderFavoritesBinding vb = holder.binding;

        vb.title.setText(item.content.getTitle());
        vb.subtitle.setText(item.content.getSubTitle(currentLoc));

        Picasso picasso = Picasso.get();
        // Rows are recycled, so a request still loading for the previous row's icon is cancelled
        // and the placeholder set first; otherwise an old image could land on this row.
        picasso.cancelRequest(vb.icon);
        vb.icon.setImageDrawable(placeholderDrawable);

        // An empty URL leaves the placeholder set above and starts no request.
        if (item.content.getImageURL().length() > 0) {
            picasso.load(item.content.getImageURL()).placeholder(placeholderDrawable).into(vb.icon);
        }

        {
            // A listener is made on each bind, so the delete button always carries this row's
            // current holder and content rather than those of the entry the view showed before.
            ActionClickListener onDeleteClick = new ActionClickListener(9, holder, item.content);
            vb.delete.setOnClickListener(onDeleteClick);
        }
        {
            // Touching the handle starts dragging the row.
            vb.dragHandle.setOnTouchListener((handle, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    holder.dragHelper.startDrag(holder);
                }
                // Returning false leaves the touch unconsumed, so the handle's own touch handling
                // still sees the event after the drag starts.
                return false;
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent_, int viewType) {
        ViewGroup parent = parent_;
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cr_item_reorder_favorites, parent, false);
        // Binds the item views by hand; the id of the first missing view is reported.
        int missingId = R.id.delete;
        ImageButton deleteButton = (ImageButton) FragmentUtils.findChildViewById(R.id.delete, v);
        if (deleteButton != null) {
            missingId = R.id.drag_handle;
            ImageView dragHandle = (ImageView) FragmentUtils.findChildViewById(R.id.drag_handle, v);
            if (dragHandle != null) {
                missingId = R.id.icon;
                ImageView icon = (ImageView) FragmentUtils.findChildViewById(R.id.icon, v);
                if (icon != null) {
                    missingId = R.id.subtitle;
                    TextView subtitle = (TextView) FragmentUtils.findChildViewById(R.id.subtitle, v);
                    if (subtitle != null) {
                        missingId = R.id.title;
                        TextView title = (TextView) FragmentUtils.findChildViewById(R.id.title, v);
                        if (title != null) {
                            missingId = R.id.title_container;
                            if ((LinearLayout) FragmentUtils.findChildViewById(R.id.title_container, v) != null) {
                                // The title container is only checked for presence and is not kept
                                // in the binding; the layout root must be a CardView or this cast
                                // throws.
                                CrItemReorderFavoritesBinding binding = new CrItemReorderFavoritesBinding((CardView) v,
                                        deleteButton, dragHandle, icon, subtitle, title);
                                return new FavoriteViewHolder(
                                        binding,
                                        dragHelper
                                );
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id whose lookup failed: if the icon is absent, for example, the
        // delete and drag handle checks passed and missingId is R.id.icon, so the message names
        // that id.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
