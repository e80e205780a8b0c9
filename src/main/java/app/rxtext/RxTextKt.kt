package app.rxtext

import io.reactivex.Observable

/** Turns the text a view emits into plain strings. */
fun Observable<CharSequence>.mapToString(): Observable<String> = map { it.toString() }
