package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * One stored setting, a text value under a key such as setting_key.server_timestamp.
 */
public class GDAOSetting {

    private String key;
    private String value;

    public GDAOSetting() {
    }

    public GDAOSetting(String key) {
        this.key = key;
    }

    public GDAOSetting(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
