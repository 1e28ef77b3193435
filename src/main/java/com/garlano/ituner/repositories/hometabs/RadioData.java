/*
 * Value object that identifies a home-tab entry by radio station id; equality, hashing and the
 * text form all use only radioId, so two instances built from the same id can stand in for each
 * other as map keys or set members.
 */
package com.garlano.ituner.repositories.hometabs;


public final class RadioData implements HomeTabItem {
    public final long radioId;

    public RadioData(long radioId) {
        this.radioId = radioId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RadioData)) {
            return false;
        }
        return this.radioId == ((RadioData) obj).radioId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.radioId);
    }

    @Override
    public final String toString() {
        return "RadioData(radioId=" + this.radioId + ")";
    }
}
