package com.garlano.mytuner.dataprovider.api;

/**
 * A country from the catalogue sync; a disabled one is deleted rather than stored.
 */
public final class CountryEntry extends CatalogueEntry {
    private String flagUrl;
    private String code;
    private boolean showInList;
    private boolean useStates;
    private boolean enabled;

    public String getFlagUrl() {
        return flagUrl;
    }

    public void setFlagUrl(String flagUrl) {
        this.flagUrl = flagUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isShownInList() {
        return showInList;
    }

    public void setShowInList(boolean showInList) {
        this.showInList = showInList;
    }

    public boolean usesStates() {
        return useStates;
    }

    public void setUseStates(boolean useStates) {
        this.useStates = useStates;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
