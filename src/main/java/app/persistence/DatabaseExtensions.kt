/*
 * Runs body inside a transaction that commits only if body returns without throwing, while
 * endTransaction always runs in finally.
 */
package app.persistence

import androidx.sqlite.db.SupportSQLiteDatabase

inline fun SupportSQLiteDatabase.runInTransaction(body: SupportSQLiteDatabase.() -> Unit) {
    beginTransaction()
    try {
        body.invoke(this)
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}
