package com.garlano.mytuner.dataprovider.api;

import java.util.ArrayList;
import java.util.List;

/**
 * A station from the catalogue sync, with its cities, genres and streams; a disabled one is deleted rather than stored.
 */
public final class RadioEntry extends CatalogueEntry {
    private int order;
    private long countryId;
    private String imageUrl;
    private boolean hasMetadata;
    private boolean hidden;
    private boolean enabled;
    private boolean ignoreMetadata;
    private String regionalSlug;
    private String geolocationCodes;
    private String status;
    private final List<RadioCityEntry> cities = new ArrayList<>();
    private final List<Long> genreIds = new ArrayList<>();
    private final List<StreamEntry> streams = new ArrayList<>();

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public long getCountryId() {
        return countryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean hasMetadata() {
        return hasMetadata;
    }

    public void setHasMetadata(boolean hasMetadata) {
        this.hasMetadata = hasMetadata;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean shouldIgnoreMetadata() {
        return ignoreMetadata;
    }

    public void setIgnoreMetadata(boolean ignoreMetadata) {
        this.ignoreMetadata = ignoreMetadata;
    }

    public String getRegionalSlug() {
        return regionalSlug;
    }

    public void setRegionalSlug(String regionalSlug) {
        this.regionalSlug = regionalSlug;
    }

    public String getGeolocationCodes() {
        return geolocationCodes;
    }

    public void setGeolocationCodes(String geolocationCodes) {
        this.geolocationCodes = geolocationCodes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<RadioCityEntry> getCities() {
        return cities;
    }

    public List<Long> getGenreIds() {
        return genreIds;
    }

    public List<StreamEntry> getStreams() {
        return streams;
    }
}
