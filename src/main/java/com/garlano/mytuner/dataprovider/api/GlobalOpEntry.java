package com.garlano.mytuner.dataprovider.api;

/**
 * Overrides a station's hidden flag and order after the catalogue sync.
 */
public final class GlobalOpEntry {
    private long id;
    private int order;
    private boolean hidden;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
