/*
 * Option subtype with an empty body; it cannot be subclassed further.
 */
package com.garlano.mytunerlib.catalog.model.sort;

import com.garlano.mytunerlib.sync.Option;

public final class SortOption extends Option {
}
