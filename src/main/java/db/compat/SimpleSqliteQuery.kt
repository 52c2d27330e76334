/*
 * Wraps a SQL string and an optional argument array as a SupportSQLiteQuery, exposing the text
 * through sql and the count through argCount. When bindTo runs, bindStatement walks the array in
 * order and hands each value to bindValue, where the value's Kotlin type picks the bind call.
 */
package db.compat

import android.annotation.SuppressLint
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class SimpleSqliteQuery @JvmOverloads constructor(
    private val query: String,
    private val bindArgs: Array<Any?>? = null
) : SupportSQLiteQuery {
    override val sql: String
        get() = query
    /**
     * A null array counts as zero arguments, and bindStatement then binds nothing.
     */
    override val argCount: Int
        get() = bindArgs?.size ?: 0

    override fun bindTo(statement: SupportSQLiteProgram) = bindStatement(statement, bindArgs)

    companion object {
        // Float becomes double, and Int, Short, Byte and Boolean all become long (true as 1, false
        // as 0), so SQLite only ever sees null, blob, real, integer or text; any other type, such
        // as Char, throws IllegalArgumentException.
        private fun bindValue(statement: SupportSQLiteProgram, index: Int, value: Any?) {
            when {
                value == null -> statement.bindNull(index)
                value is ByteArray -> statement.bindBlob(index, value)
                value is Float -> statement.bindDouble(index, value.toDouble())
                value is Double -> statement.bindDouble(index, value)
                value is Long -> statement.bindLong(index, value)
                value is Int -> statement.bindLong(index, value.toLong())
                value is Short -> statement.bindLong(index, value.toLong())
                value is Byte -> statement.bindLong(index, value.toLong())
                value is String -> statement.bindString(index, value)
                value is Boolean -> statement.bindLong(index, if (value) 1 else 0)
                else -> throw IllegalArgumentException("Cannot bind $value at index $index Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
            }
        }

        // Bind indices are 1-based
        @SuppressLint("SyntheticAccessor")
        @JvmStatic
        fun bindStatement(statement: SupportSQLiteProgram, bindArgs: Array<out Any?>?) {
            // Array position i goes to index i + 1, so ["a", 5] binds "a" at 1 and 5L at 2.
            bindArgs?.forEachIndexed { i, v -> bindValue(statement, i + 1, v) }
        }
    }
}
