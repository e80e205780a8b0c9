/*
 * A Moshi factory that gives each enum type an EnumJsonAdapter wrapped in nullSafe, so JSON null
 * maps to null. For any other type it returns null, which lets Moshi try its next factory.
 */
package app.json

import com.norvino.beneficiary.data.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class EnumAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type?, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Requests that carry a qualifier annotation are left to other factories.
        if (annotations.isNotEmpty()) return null
        val rawType = Types.getRawType(type!!)
        if (rawType.isEnum) {
            @Suppress("UNCHECKED_CAST")
            return EnumJsonAdapter(rawType as Class<Enum<*>>).nullSafe()
        }
        return null
    }
}
