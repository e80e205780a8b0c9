/*
 * Maps each enum constant to its wire name once, at construction, and then looks names up by
 * position.
 */
package com.norvino.beneficiary.data.moshi.adapters

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/** An enum by its @Json name, or its constant name when it has none; an unknown name fails. */
class EnumJsonAdapter(private val enumType: Class<Enum<*>>) : JsonAdapter<Enum<*>>() {
    private val constants: Array<Enum<*>> = enumType.enumConstants
    private val names: List<String> = constants.map {
        // The annotation is read from the enum field itself. A constant OPEN marked @Json(name =
        // "open") maps to "open", and an unannotated constant keeps its own name.
        enumType.getField(it.name).getAnnotation(Json::class.java)?.name ?: it.name
    }

    override fun fromJson(reader: JsonReader): Enum<*> {
        val name = reader.nextString()
        val index = names.indexOf(name)
        if (index < 0) throw JsonDataException("Expected one of $names but was $name at path ${reader.path}")
        // names is built in the same order as constants, so an index in names picks the matching
        // constant.
        return constants[index]
    }

    override fun toJson(writer: JsonWriter, value: Enum<*>?) {
        // Indexing by ordinal works because enumConstants lists constants in ordinal order; null
        // is written as a JSON null.
        writer.value(value?.let { names[it.ordinal] })
    }
}
