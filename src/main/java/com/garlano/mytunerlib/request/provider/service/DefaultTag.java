/*
 * Provides one shared AbstractTag subclass instance that adds no state of its own.
 */
package com.garlano.mytunerlib.request.provider.service;

import com.garlano.mytunerlib.request.tags.base.model.AbstractTag;

public final class DefaultTag extends AbstractTag {
    public static final DefaultTag INSTANCE = new DefaultTag();
}
