/*
 * Converts a ShippingMethod to and from a JSON object with the keys title, subtitle, iconType,
 * items and isEbox. fromJson reads the keys in any order into nullable locals. It builds the
 * object only after the closing brace is read. toJson writes the same five keys in a fixed order.
 * Field adapters are looked up once, in the constructor, and reused on every call.
 */
package com.norvino.beneficiary.domain.checkout.shipping.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShippingMethodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShippingMethod>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle",
        "iconType", "items", "isEbox")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val iconTypeAdapter: JsonAdapter<ShippingIconType> =
        moshi.adapter<ShippingIconType>(ShippingIconType::class.java, emptySet(), "iconType")

    private val itemsAdapter: JsonAdapter<List<ShippingOption>> =
        moshi.adapter<List<ShippingOption>>(Types.newParameterizedType(List::class.java,
            ShippingOption::class.java), emptySet(), "items")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isEbox")

    override fun fromJson(reader: JsonReader): ShippingMethod {
        var title: String? = null
        var subtitle: String? = null
        var iconType: ShippingIconType? = null
        var items: List<ShippingOption>? = null
        var isEbox: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key keeps its later value, since each branch just overwrites its local.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here with a JsonDataException; an absent key is
                    // caught only after endObject.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }
                1 -> {
                    subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subtitle", "subtitle", reader)
                }
                2 -> {
                    iconType = iconTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconType",
                        "iconType", reader)
                }
                3 -> {
                    items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
                        reader)
                }
                4 -> {
                    isEbox = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEbox",
                        "isEbox", reader)
                }
                -1 -> {
                    // selectName left the unknown name unread, so the name and its whole value,
                    // nested or not, are skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null and throws missingProperty, so an object lacking
        // isEbox fails even if the other four keys are valid.
        return ShippingMethod(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            iconType = iconType ?: throw Util.missingProperty("iconType", "iconType", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader),
            isEbox = isEbox ?: throw Util.missingProperty("isEbox", "isEbox", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ShippingMethod?) {
        // To write nullable values, wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("iconType")
        iconTypeAdapter.toJson(writer, value.iconType)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("isEbox")
        booleanAdapter.toJson(writer, value.isEbox)
        writer.endObject()
    }

    /**
     * Returns the fixed label GeneratedJsonAdapter(ShippingMethod); 36 is only the builder's
     * starting capacity.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ShippingMethod").append(')')
    }
}
