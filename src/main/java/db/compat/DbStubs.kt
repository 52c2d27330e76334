/*
 * isSupported always returns false and execStub always throws UnsupportedOperationException, so a
 * caller that checks isSupported first never reaches execStub.
 */
@file:Suppress("UnusedParameter")

package db.compat

import android.annotation.SuppressLint
import androidx.sqlite.db.SupportSQLiteDatabase

fun isSupported(db: SupportSQLiteDatabase): Boolean = false

fun execStub(db: SupportSQLiteDatabase, sql: String, @SuppressLint("ArrayReturn") bindArgs: Array<Any?>) {
    throw UnsupportedOperationException()
}
