package com.garlano.mytuner.dataprovider.api;

/**
 * A genre from the catalogue sync; a disabled one is deleted rather than stored.
 */
public final class GenreEntry extends CatalogueEntry {
    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
