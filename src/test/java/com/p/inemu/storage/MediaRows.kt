/*
 * Serves fixed rows to any query on its authority and keeps what the last query sent in companion
 * state. A test sets rows before a query and then reads lastSelection, lastSelectionArgs or
 * lastCursor.
 */
package com.p.inemu.storage

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/**
 * Robolectric has no MediaStore provider: tests register this one under MediaStore's authority
 * ("media") with `Robolectric.setupContentProvider`; it serves [rows] and records the last query and cursor.
 */
class MediaRows : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        lastUri = uri
        lastSelection = selection
        lastSelectionArgs = selectionArgs?.toList()
        // Each row is read by the projection's column names, so a column missing from a row
        // becomes null. A null projection fails here as soon as there is a row.
        return MatrixCursor(projection).apply { rows.forEach { row -> addRow(projection!!.map { row[it] }) } }
            .also { lastCursor = it }
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        /**
         * This state is shared by every provider instance and every test, so each test sets rows
         * itself.
         */
        var rows = listOf<Map<String, Any?>>()
        var lastUri: Uri? = null
        var lastSelection: String? = null
        var lastSelectionArgs: List<String>? = null
        var lastCursor: Cursor? = null
    }
}
