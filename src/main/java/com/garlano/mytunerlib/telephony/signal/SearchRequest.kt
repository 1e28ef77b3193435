/*
 * Defines a value object with tags, text fields, a type, ids, a token and a PrefsStore, used as an
 * AbstractTag and LocationProvider2. equals and hashCode use the same fields, so equal instances
 * get equal hashes, as long as the stored values keep that contract.
 */
package com.garlano.mytunerlib.telephony.signal

import android.os.Build
import com.garlano.mytunerlib.connectivity.PrefsStore
import com.garlano.mytunerlib.request.tags.base.model.AbstractTag
import com.garlano.mytunerlib.request.provider.LocationProvider2

class SearchRequest(
    val tags: List<Any?>,
    val title: String?,
    val subtitle: String,
    val url: String?,
    val artist: String,
    val type: Int,
    val ids: List<Any?>,
    val token: String,
    @Transient val store: PrefsStore
) : AbstractTag(), LocationProvider2 {

    override fun equals(other: Any?): Boolean {
        // Returns at once for the same instance, so no field is compared.
        if (this === other) return true
        // A null argument or any type other than SearchRequest returns false.
        if (other !is SearchRequest) return false
        // Nullable title and url compare with ==, so two nulls count as equal.
        return tags == other.tags &&
                title == other.title &&
                subtitle == other.subtitle &&
                url == other.url &&
                artist == other.artist &&
                Build.VERSION.RELEASE == Build.VERSION.RELEASE &&
                type == other.type &&
                Build.MODEL == Build.MODEL &&
                Build.MANUFACTURER == Build.MANUFACTURER &&
                ids == other.ids &&
                token == other.token &&
                store == other.store
    }

    override fun hashCode(): Int {
        // tags is non-null, so its hash seeds the result directly.
        var result = tags.hashCode()
        val t1: Any? = title
        // A null title adds 0: with a tags hash of 5, the result becomes 31 * 5 = 155.
        result = 31 * result + (if (t1 != null) t1.hashCode() else 0)
        result = 31 * result + subtitle.hashCode()
        val t3: Any? = url
        result = 31 * result + (if (t3 != null) t3.hashCode() else 0)
        var finalHash = result
        finalHash = 31 * finalHash + artist.hashCode()
        finalHash = 31 * finalHash + Build.VERSION.RELEASE.hashCode()
        // type is an Int, so it is added as is, with no hashCode call.
        finalHash = 31 * finalHash + type
        finalHash = 31 * finalHash + Build.MODEL.hashCode()
        finalHash = 31 * finalHash + Build.MANUFACTURER.hashCode()
        finalHash = 31 * finalHash + ids.hashCode()
        finalHash = 31 * finalHash + token.hashCode()
        // The @Transient store still takes part in hashing and equality.
        return 31 * finalHash + store.hashCode()
    }
}
