/*
 * Data holder pairing a string key with a list of nullable items.
 */
package com.garlano.mytunerlib.connectivity

import com.garlano.mytunerlib.request.tags.TagStrings

internal data class KeyedItems(
    val key: String,
    val items: ArrayList<Any?>
) : TagStrings()
