package com.tordato.countryradios.base.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tordato.radios.mx.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The header's grid / list toggle: two buttons, the chosen one marked; a click chooses its type
 * and tells onListTypeSelected (true for the grid).
 */
public class ListingTypeView extends LinearLayout {
    /** The grid, as the stored choice defaults to it. */
    public static final int DEFAULT_LISTING_TYPE = 0;

    private final Button gridButton;
    private final Button listButton;
    private boolean grid = true;
    private Function1<? super Boolean, Unit> onListTypeSelected;

    public ListingTypeView(Context context) {
        this(context, null);
    }

    public ListingTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridButton = new Button(context);
        gridButton.setText(R.string.listing_type_grid);
        gridButton.setOnClickListener(new ListingTypeClickListener(this, 0));
        listButton = new Button(context);
        listButton.setText(R.string.listing_type_list);
        listButton.setOnClickListener(new ListingTypeClickListener(this, 1));
        addView(gridButton);
        addView(listButton);
        selectListingType(true, false);
    }

    /** Marks the grid's or the list's button; when notify is set, tells the listener too. */
    public void selectListingType(boolean isGrid, boolean notify) {
        grid = isGrid;
        gridButton.setSelected(isGrid);
        gridButton.setAlpha(isGrid ? 1f : 0.5f);
        listButton.setSelected(!isGrid);
        listButton.setAlpha(isGrid ? 0.5f : 1f);
        if (notify && onListTypeSelected != null) {
            onListTypeSelected.invoke(isGrid);
        }
    }

    public boolean isGrid() {
        return grid;
    }

    public Function1<? super Boolean, Unit> getOnListTypeSelected() {
        return onListTypeSelected;
    }

    public void setOnListTypeSelected(Function1<? super Boolean, Unit> listener) {
        onListTypeSelected = listener;
    }

    // The screens' other names for selectListingType.
    public void setGridSelected(boolean isGrid, boolean notify) {
        selectListingType(isGrid, notify);
    }

    public void initController(boolean isGrid, boolean notify) {
        selectListingType(isGrid, notify);
    }

    public void setIsGrid(boolean isGrid, boolean notify) {
        selectListingType(isGrid, notify);
    }

    public void updateSelection(boolean isGrid, boolean notify) {
        selectListingType(isGrid, notify);
    }
}
