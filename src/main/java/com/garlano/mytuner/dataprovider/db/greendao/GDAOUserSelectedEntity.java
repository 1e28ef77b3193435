package com.garlano.mytuner.dataprovider.db.greendao;

/**
 * Marks an item (type 0 radio, 1 podcast, 2 music) as a favourite, a recent or a disabled entry (subtype 0, 1, 2); timestamp in seconds.
 */
public class GDAOUserSelectedEntity {

    private long id;
    private int type;
    private int subtype;
    private long timestamp;

    public GDAOUserSelectedEntity() {
    }

    public GDAOUserSelectedEntity(long id, int type, int subtype, long timestamp) {
        this.id = id;
        this.type = type;
        this.subtype = subtype;
        this.timestamp = timestamp;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
