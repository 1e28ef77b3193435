/*
 * Final RecordKind subtype that declares no members of its own.
 */
package com.garlano.mytunerlib.data;

public final class AlternateStatisticType extends com.garlano.mytunerlib.data.records.types.RecordKind {
}
