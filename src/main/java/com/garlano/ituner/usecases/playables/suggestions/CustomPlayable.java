/*
 * Suggestion item for a custom playable identified only by its numeric id. equals and hashCode
 * compare and hash just that id, so two items with the same id count as duplicates in hashed
 * collections.
 */
package com.garlano.ituner.usecases.playables.suggestions;

import android.support.v4.media.m;

public final class CustomPlayable implements SuggestionItem {
    public final long id;

    public CustomPlayable(long id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomPlayable)) {
            return false;
        }
        return this.id == ((CustomPlayable) obj).id;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.id);
    }

    @Override
    public final String toString() {
        return m.o(new StringBuilder("CustomPlayable(id="), this.id, ")");
    }
}
