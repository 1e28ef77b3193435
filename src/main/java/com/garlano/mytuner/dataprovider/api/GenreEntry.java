package com.garlano.mytuner.dataprovider.api;

/**
 * A genre from the catalogue sync; a disabled one is deleted rather than stored.
 */
public final class GenreEntry {
    private long id;
    private String name;
    private boolean enabled;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
