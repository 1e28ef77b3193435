/*
 * Immutable pair of a calling uid and a boolean result, compared and hashed field by field.
 */
package com.garlano.ituner.media.service2;

public final class CallerCheckedInfo {

    public final int callingUid;

    public final boolean result;

    public CallerCheckedInfo(int callingUid, boolean result) {
        this.callingUid = callingUid;
        this.result = result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CallerCheckedInfo that)) return false;
        if (this.callingUid != that.callingUid) return false;

        return result == that.result;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(callingUid);
        // Example: uid 1000 with result true gives 31*1000 + 1231 = 32231. With result false it
        // gives 31*1000 + 1237 = 32237.
        result = 31 * result + Boolean.hashCode(this.result);

        return result;
    }

    @Override
    public String toString() {
        return "CallerCheckedInfo(callingUid=" + callingUid + ", result=" + result + ")";
    }
}
