/*
 * Serves as the base for tag types; it adds nothing to TagStrings, so subclasses inherit
 * joinedTags.
 */
package com.garlano.mytunerlib.request.tags.base.model;

import com.garlano.mytunerlib.request.tags.TagStrings;

public abstract class AbstractTag extends TagStrings {
}
