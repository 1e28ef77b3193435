/*
 * Provides an AbstractTag that carries one caller-supplied string, stored unchanged in tag.
 */
package com.garlano.mytunerlib.request.provider.service.named;

import com.garlano.mytunerlib.request.tags.base.model.AbstractTag;

public final class NamedTag extends AbstractTag {
    public final String tag;

    public NamedTag(String str) {
        this.tag = str;
    }
}
