/*
 * Runs a block only when every argument is non-null, passing the values on as non-null types, and
 * returns null otherwise. A null result can also come from a block that itself returns null.
 */
package app.util

/**
 * Being inline, the block may return from the calling function; the checks run left to right and
 * stop at the first null.
 */
inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, R> ifAllNotNull5(
    value1: T1?,
    value2: T2?,
    value3: T3?,
    value4: T4?,
    value5: T5?,
    block: (T1, T2, T3, T4, T5) -> R
): R? = if (value1 != null && value2 != null && value3 != null && value4 != null && value5 != null)
    block(value1, value2, value3, value4, value5)
else null

inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R> ifAllNotNull4(
    value1: T1?,
    value2: T2?,
    value3: T3?,
    value4: T4?,
    block: (T1, T2, T3, T4) -> R
): R? = if (value1 != null && value2 != null && value3 != null && value4 != null)
    block(value1, value2, value3, value4)
else null

inline fun <T1 : Any, T2 : Any, T3 : Any, R> ifAllNotNull3(
    value1: T1?,
    value2: T2?,
    value3: T3?,
    block: (T1, T2, T3) -> R
): R? = if (value1 != null && value2 != null && value3 != null) block(value1, value2, value3) else null

inline fun <T1 : Any, T2 : Any, R> ifAllNotNull2(
    value1: T1?,
    value2: T2?,
    block: (T1, T2) -> R
): R? = if (value1 != null && value2 != null) block(value1, value2) else null

/**
 * The two-value form under the name most callers use; same as [ifAllNotNull2].
 */
inline fun <T1 : Any, T2 : Any, R> ifAllNotNull(
    value1: T1?,
    value2: T2?,
    block: (T1, T2) -> R
): R? = ifAllNotNull2(value1, value2, block)
