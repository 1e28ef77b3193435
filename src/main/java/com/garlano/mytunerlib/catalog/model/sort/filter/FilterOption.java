/*
 * Final Option subclass whose body is empty, adding no state.
 */
package com.garlano.mytunerlib.catalog.model.sort.filter;

import com.garlano.mytunerlib.sync.Option;

public final class FilterOption extends Option {
}
