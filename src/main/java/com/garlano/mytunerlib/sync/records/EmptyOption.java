/*
 * Stateless Option subtype that adds nothing to its parent.
 */
package com.garlano.mytunerlib.sync.records;

import com.garlano.mytunerlib.sync.Option;

public final class EmptyOption extends Option {
}
