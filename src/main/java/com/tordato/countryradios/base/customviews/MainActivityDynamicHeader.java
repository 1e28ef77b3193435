package com.tordato.countryradios.base.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tordato.radios.mx.R;

import java.util.List;

/**
 * The bar over the main screens' lists: the search button, the grid / list toggle and the
 * settings button. On the search screen (which reads its search field) the back button and the
 * search field, offering the past searches, stand in place of the search button.
 */
public class MainActivityDynamicHeader extends LinearLayout {
    public final Button btnSearch;
    public final ListingTypeView listingType;
    public final Button btnSettings;
    private OnClickListener onSearchClickListener;
    private final Button backButton;
    private final AutoCompleteTextView editText;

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
        backButton = new Button(context);
        backButton.setText(R.string.header_back);
        backButton.setVisibility(GONE);
        editText = new AutoCompleteTextView(context);
        editText.setHint(R.string.header_search);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setVisibility(GONE);
        addView(backButton);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(btnSearch);
        addView(listingType);
        addView(btnSettings);
    }

    private void showSearchField() {
        btnSearch.setVisibility(GONE);
        backButton.setVisibility(VISIBLE);
        editText.setVisibility(VISIBLE);
    }

    public AutoCompleteTextView getEditText() {
        showSearchField();
        return editText;
    }

    public Button getBackButton() {
        showSearchField();
        return backButton;
    }

    /** The past searches, offered as the search field's completions. */
    public void setSearchHistory(List<String> history) {
        editText.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, history));
    }

    public OnClickListener getOnSearchClickListener() {
        return onSearchClickListener;
    }

    public void setOnSearchClickListener(OnClickListener listener) {
        onSearchClickListener = listener;
        btnSearch.setOnClickListener(listener);
    }
}
