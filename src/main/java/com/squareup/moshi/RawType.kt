package com.squareup.moshi

import java.lang.reflect.Type

/** Returns the raw [Class] of this type. */
public fun Type.rawType(): Class<*> {
    // For a parameterized type such as List<String>, this gives List.
    return Types.getRawType(this)
}
