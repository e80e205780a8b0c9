/*
 * Reads and writes a ShippingOption as a JSON object with nine required keys. fromJson takes the
 * keys in any order into nullable locals and builds the data class only once the object closes.
 * Each key must therefore appear, with a non-null value. toJson writes the nine keys in
 * constructor order. ShippingMethodJsonAdapter reaches this adapter through Moshi for each element
 * of its items list.
 */
package com.norvino.beneficiary.domain.checkout.shipping.model

import com.norvino.beneficiary.domain.model.Price
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class ShippingOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShippingOption>() {
    /**
     * Indices 0 to 8 follow this order and are what fromJson's when branches match. Inserting a
     * name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shippingName",
        "logisticsPlatform", "code", "price", "deliveryInfo", "active",
        "discountPercentage", "isDiscounted", "discountOrderAmount")

    /**
     * One String adapter serves all four text fields: shippingName, logisticsPlatform, code and
     * deliveryInfo.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "shippingName")

    private val priceAdapter: JsonAdapter<Price> =
        moshi.adapter<Price>(Price::class.java, emptySet(), "price")

    /**
     * Shared by active and isDiscounted, both non-null Kotlin Booleans, so the primitive type is
     * requested.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "active")

    /**
     * Shared by discountPercentage and discountOrderAmount. Moshi has no built-in BigDecimal
     * adapter, so the Moshi instance passed in must have one added, or this lookup fails.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "discountPercentage")

    override fun fromJson(reader: JsonReader): ShippingOption {
        var shippingName: String? = null
        var logisticsPlatform: String? = null
        var code: String? = null
        var price: Price? = null
        var deliveryInfo: String? = null
        var active: Boolean? = null
        var discountPercentage: BigDecimal? = null
        // Holds the isDiscounted key; it is passed back as isDiscounted when the object is built.
        var discounted: Boolean? = null
        var discountOrderAmount: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices other than -1 to 8 fall to the no-op else branch.
            when (reader.selectName(options)) {
                0 -> {
                    // Each branch rejects an explicit JSON null with a JsonDataException naming
                    // the field and the reader's path. A key that never appears fails later, at
                    // construction.
                    shippingName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shippingName",
                        "shippingName", reader)
                }
                1 -> {
                    logisticsPlatform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logisticsPlatform",
                        "logisticsPlatform", reader)
                }
                2 -> {
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                }
                3 -> {
                    price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                }
                4 -> {
                    deliveryInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveryInfo",
                        "deliveryInfo", reader)
                }
                5 -> {
                    active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active", reader)
                }
                6 -> {
                    discountPercentage = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountPercentage",
                        "discountPercentage", reader)
                }
                7 -> {
                    discounted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDiscounted",
                        "isDiscounted", reader)
                }
                8 -> {
                    discountOrderAmount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountOrderAmount",
                        "discountOrderAmount", reader)
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so skipName and skipValue
                    // discard both. An extra key such as "note" is ignored instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // Missing keys are checked in parameter order, so an object lacking both code and price
        // reports code first.
        return ShippingOption(
            shippingName = shippingName ?: throw Util.missingProperty("shippingName", "shippingName",
                reader),
            logisticsPlatform = logisticsPlatform ?: throw
            Util.missingProperty("logisticsPlatform", "logisticsPlatform", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            deliveryInfo = deliveryInfo ?: throw Util.missingProperty("deliveryInfo", "deliveryInfo",
                reader),
            active = active ?: throw Util.missingProperty("active", "active", reader),
            discountPercentage = discountPercentage ?: throw
            Util.missingProperty("discountPercentage", "discountPercentage", reader),
            isDiscounted = discounted ?: throw Util.missingProperty("isDiscounted", "isDiscounted",
                reader),
            discountOrderAmount = discountOrderAmount ?: throw
            Util.missingProperty("discountOrderAmount", "discountOrderAmount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ShippingOption?) {
        // Callers writing a possibly null option must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys are always written, because every property is non-null.
        writer.beginObject()
        writer.name("shippingName")
        stringAdapter.toJson(writer, value.shippingName)
        writer.name("logisticsPlatform")
        stringAdapter.toJson(writer, value.logisticsPlatform)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.name("deliveryInfo")
        stringAdapter.toJson(writer, value.deliveryInfo)
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        writer.name("discountPercentage")
        bigDecimalAdapter.toJson(writer, value.discountPercentage)
        writer.name("isDiscounted")
        booleanAdapter.toJson(writer, value.isDiscounted)
        writer.name("discountOrderAmount")
        bigDecimalAdapter.toJson(writer, value.discountOrderAmount)
        writer.endObject()
    }

    /**
     * Returns GeneratedJsonAdapter(ShippingOption); 36 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ShippingOption").append(')')
    }
}
