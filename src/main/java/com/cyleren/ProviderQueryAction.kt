/*
 * Queries the content provider client for all columns, sorted by "id", maps each row with
 * rowMapper and adds it to the caller's rows list. It returns null only when the client is null or
 * the query gives no cursor; otherwise it returns Unit, even after an exception.
 */
package com.cyleren

import android.content.ContentProviderClient
import android.database.Cursor
import android.net.Uri

import java.util.ArrayList

class ProviderQueryAction(
    private val uri: Uri,
    private val selection: String,
    private val selectionArgs: Array<String>,
    private val errorHandler: com.criteo.publisher.csm.s,
    private val rowMapper: CdmaCellInfo,
    private val rows: ArrayList<Any?>
) : Function1<ContentProviderClient?, Unit?> {

    override fun invoke(provider: ContentProviderClient?): Unit? {
        provider ?: return null

        try {
            val cursor: Cursor = provider.query(
                uri,
                null, // so that all columns can be accessed by name
                selection,
                selectionArgs,
                "id"
            ) ?: return null

            // use closes the cursor even if mapRow throws, and rows mapped before the throw stay
            // in the list.
            cursor.use {
                if (it.moveToFirst()) {
                    do { // add each mapped row to the list
                        rows.add(rowMapper.mapRow(it))
                    } while (it.moveToNext())
                }
            }
        } catch (ex: Exception) {
            errorHandler.e.javaClass
        }
        return Unit
    }
}
