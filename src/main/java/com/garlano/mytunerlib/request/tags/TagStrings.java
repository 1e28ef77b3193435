/*
 * Builds one static string at class load by joining ApiConstants parts with an empty separator.
 * CORE appears twice: once as-is and once upper-cased.
 */
package com.garlano.mytunerlib.request.tags;

import java.util.Locale;

import com.garlano.mytunerlib.app.tasks.launch.runtime.ApiConstants;
import kotlin.collections.k;

public abstract class TagStrings {

    /**
     * Upper-casing uses Locale.ROOT, so the joined value does not change with the device locale.
     */
    public static final String joinedTags = k.a0(new String[]{ApiConstants.PREFIX, ApiConstants.INFIX, ApiConstants.CORE, ApiConstants.MIDDLE, ApiConstants.JOINER, ApiConstants.TAIL, ApiConstants.CORE.toUpperCase(Locale.ROOT), ApiConstants.SUFFIX}, "", null, null, null, 62);
}
