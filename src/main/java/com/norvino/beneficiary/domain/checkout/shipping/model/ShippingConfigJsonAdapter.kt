/*
 * Converts ShippingConfig to and from JSON, passing strings, the ShippingMethod list and the
 * country list to adapters from Moshi. fromJson gathers the fields into nullable locals. A bit
 * mask records whether the defaulted availableCountries key appeared. If it did, the plain
 * constructor is called. If it did not, a cached reflective constructor is used, so Kotlin fills
 * in the empty-list default.
 */
package com.norvino.beneficiary.domain.checkout.shipping.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShippingConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShippingConfig>() {

    /**
     * selectName returns 0, 1 or 2 in this order; 2 is also the defaulted parameter's position,
     * which gives bit 0x4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "webviewUrl",
        "shippingMethods",
        "availableCountries"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "webviewUrl")

    private val shippingMethodsAdapter: JsonAdapter<List<ShippingMethod>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ShippingMethod::class.java),
            emptySet(),
            "shippingMethods"
        )

    private val availableCountriesAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "availableCountries"
        )

    /**
     * Holds the default-applying constructor once it has been found. Volatile lets other threads
     * see the stored value. Two racing threads may each look it up and store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ShippingConfig>? = null

    override fun fromJson(reader: JsonReader): ShippingConfig? {

        var webviewUrl: String? = null
        var shippingMethods: List<ShippingMethod>? = null
        var availableCountries: List<String>? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> webviewUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("webviewUrl", "webviewUrl", reader)

                1 -> shippingMethods = shippingMethodsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("shippingMethods", "shippingMethods", reader)

                2 -> {
                    availableCountries = availableCountriesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "availableCountries",
                            "availableCountries",
                            reader
                        )
                    // Clears bit 2 to mark availableCountries as supplied: -1 (0xFFFFFFFF) becomes
                    // -5 (0xFFFFFFFB).
                    mask = mask and 0x4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A mask of -5 means the defaulted parameter was present, so the cast cannot meet null,
        // since the bit is cleared only after a non-null assignment.
        if (mask == -5) {
            return ShippingConfig(
                webviewUrl  = webviewUrl ?: throw Util.missingProperty("webviewUrl", "webviewUrl", reader),
                shippingMethods = shippingMethods ?: throw Util.missingProperty("shippingMethods", "shippingMethods", reader),
                availableCountries = availableCountries as List<String>
            )
        }
        // Looks up the constructor that takes the three fields, an int mask and a marker. Set mask
        // bits tell Kotlin to use a parameter's default, so a null availableCountries becomes
        // emptyList().
        val constructor = constructorRef ?: ShippingConfig::class.java.getDeclaredConstructor(
            String::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Required fields are still checked here; the trailing null fills the marker slot.
        return constructor.newInstance(
            webviewUrl ?: throw Util.missingProperty("webviewUrl", "webviewUrl", reader),
            shippingMethods ?: throw Util.missingProperty("shippingMethods", "shippingMethods", reader),
            availableCountries,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ShippingConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("webviewUrl")
        stringAdapter.toJson(writer, value.webviewUrl)
        writer.name("shippingMethods")
        shippingMethodsAdapter.toJson(writer, value.shippingMethods)
        writer.name("availableCountries")
        // Writes all three keys every time, so an empty country list is written as an empty array.
        availableCountriesAdapter.toJson(writer, value.availableCountries)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ShippingConfig").append(')')
    }
}
