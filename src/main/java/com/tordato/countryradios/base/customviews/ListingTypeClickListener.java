/*
 * Turns a click into a selectListingType call on the given ListingTypeView, with the click type
 * fixed at construction choosing the first argument.
 */
package com.tordato.countryradios.base.customviews;

import android.view.View;

public final class ListingTypeClickListener implements View.OnClickListener {
    public final int clickType;
    public final ListingTypeView listingTypeView;

    public ListingTypeClickListener(ListingTypeView listingTypeView, int n) {
        this.clickType = n;
        this.listingTypeView = listingTypeView;
    }

    @Override
    public final void onClick(View view) {
        ListingTypeView listingTypeView;
        // Type 0 passes true as the first argument; any other value, such as 1, reaches default
        // and passes false. The second argument is true either way.
        switch (this.clickType) {
            default: {
                listingTypeView = this.listingTypeView;
                int defaultListingType = ListingTypeView.DEFAULT_LISTING_TYPE;
                listingTypeView.selectListingType(false, true);
                break;
            }
            case 0: {
                listingTypeView = this.listingTypeView;
                int defaultListingType = ListingTypeView.DEFAULT_LISTING_TYPE;
                listingTypeView.selectListingType(true, true);
            }
        }
    }
}
