/*
 * Open generic base that keeps an IdLookup privately and declares no members.
 */
package app.db

import app.lookup.IdLookup

open class DaoRepository<T>(private val dao: IdLookup<T>)
