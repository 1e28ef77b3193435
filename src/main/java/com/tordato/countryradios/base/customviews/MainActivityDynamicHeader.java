package com.tordato.countryradios.base.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tordato.radios.mx.R;

/**
 * The bar over the main screens' lists: the search button, the grid / list toggle and the
 * settings button.
 */
public class MainActivityDynamicHeader extends LinearLayout {
    public final Button btnSearch;
    public final ListingTypeView listingType;
    public final Button btnSettings;
    private OnClickListener onSearchClickListener;

    public MainActivityDynamicHeader(Context context) {
        this(context, null);
    }

    public MainActivityDynamicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        btnSearch = new Button(context);
        btnSearch.setText(R.string.header_search);
        listingType = new ListingTypeView(context);
        btnSettings = new Button(context);
        btnSettings.setText(R.string.header_settings);
        addView(btnSearch);
        addView(listingType);
        addView(btnSettings);
    }

    public OnClickListener getOnSearchClickListener() {
        return onSearchClickListener;
    }

    public void setOnSearchClickListener(OnClickListener listener) {
        onSearchClickListener = listener;
        btnSearch.setOnClickListener(listener);
    }
}
