/*
 * Rx mapping helpers that trim char sequences into Strings or lowercase them in the default
 * locale.
 */
package app.livedata

import io.reactivex.Observable
import java.util.Locale

fun Observable<CharSequence>.trimAll(): Observable<String> =
    map { it.trim().toString() }

fun Observable<String>.lowercaseAll(): Observable<String> =
    map { it.lowercase(Locale.getDefault()) }
