package com.squareup.moshi

import com.squareup.moshi.internal.NonNullJsonAdapter
import com.squareup.moshi.internal.NullSafeJsonAdapter
import kotlin.reflect.KType
import kotlin.reflect.javaType

/** Returns an adapter for [ktype], made null-safe or non-null to match its nullability unless it already is. */
@OptIn(ExperimentalStdlibApi::class)
fun <T : Any> Moshi.adapter(ktype: KType): JsonAdapter<T> {
    var adapter = adapter<T>(ktype.javaType)
    // Adapters that already handle null are returned as they are, so they are never wrapped twice.
    if (adapter !is NullSafeJsonAdapter<*> && adapter !is NonNullJsonAdapter<*>) {
        // For example, String? gives an adapter that reads JSON null as null; String gives one
        // that throws on null.
        adapter = if (ktype.isMarkedNullable) adapter.nullSafe() else adapter.nonNull()
    }
    return adapter
}
