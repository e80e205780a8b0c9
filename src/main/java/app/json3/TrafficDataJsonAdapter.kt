package app.json3

import com.squareup.moshi.Moshi
import json.JsonAdapterFactory

internal object TrafficDataJsonAdapter {
    /**
     * JvmStatic makes the getter a static method, callable from Java without INSTANCE.
     */
    @JvmStatic
    val moshi: Moshi = Moshi.Builder().add(JsonAdapterFactory()).build()
}
