/*
 * Abstract RecordKind subtype, the type that Record exposes through getOption.
 */
package com.garlano.mytunerlib.sync;

import com.garlano.mytunerlib.data.events.kinds.RecordKind;

public abstract class Option extends RecordKind {
}
