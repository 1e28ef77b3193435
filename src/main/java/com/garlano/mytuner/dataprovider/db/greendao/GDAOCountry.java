package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * A country of the catalogue.
 */
public class GDAOCountry {

    private Long id;
    private String name;
    private String flag_url;
    private String code;
    private boolean use_states;
    private boolean show_in_list;

    public GDAOCountry() {
    }

    public GDAOCountry(Long id) {
        this.id = id;
    }

    public GDAOCountry(Long id, String name, String flag_url, String code, boolean use_states, boolean show_in_list) {
        this.id = id;
        this.name = name;
        this.flag_url = flag_url;
        this.code = code;
        this.use_states = use_states;
        this.show_in_list = show_in_list;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFlag_url() {
        return flag_url;
    }

    public void setFlag_url(String flag_url) {
        this.flag_url = flag_url;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getUse_states() {
        return use_states;
    }

    public void setUse_states(boolean use_states) {
        this.use_states = use_states;
    }

    public boolean getShow_in_list() {
        return show_in_list;
    }

    public void setShow_in_list(boolean show_in_list) {
        this.show_in_list = show_in_list;
    }

}
