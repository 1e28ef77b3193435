package com.garlano.mytuner.dataprovider.api;

/**
 * A state from the catalogue sync; a disabled one is deleted rather than stored.
 */
public final class StateEntry extends CatalogueEntry {
    private long countryId;
    private boolean enabled;

    public long getCountryId() {
        return countryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
