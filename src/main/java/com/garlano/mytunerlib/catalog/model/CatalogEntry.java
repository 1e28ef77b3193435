/*
 * Another empty final RecordKind subtype; all its behaviour comes from RecordKind.
 */
package com.garlano.mytunerlib.catalog.model;

import com.garlano.mytunerlib.data.local.record.RecordKind;

public final class CatalogEntry extends RecordKind {
}
