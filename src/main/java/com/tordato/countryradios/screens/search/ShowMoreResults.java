/*
 * Value type for a show-more entry in the search list, identified only by its content type.
 */
package com.tordato.countryradios.screens.search;

public final class ShowMoreResults implements SearchListItem {
    public final int contentType;

    public ShowMoreResults(int contentType) {
        this.contentType = contentType;
    }

    @Override
    public final boolean equals(Object other) {
        // equals and hashCode both use only contentType, so two entries with the same type compare
        // equal and hash alike.
        if (this != other) {
            return (other instanceof ShowMoreResults) && this.contentType == ((ShowMoreResults) other).contentType;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.contentType);
    }

    @Override
    public final String toString() {
        return android.support.v4.media.m.j(")", this.contentType, new StringBuilder("ShowMoreResults(contentType="));
    }
}
