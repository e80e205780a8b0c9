/*
 * Converts Category to and from JSON. fromJson reads the object key by key, requires image, label
 * and target, and records in a bit mask which of the two optional keys appeared. When both
 * appeared it calls the primary constructor directly. Otherwise it looks up the Kotlin defaults
 * constructor once by reflection, caches it, and lets the mask choose which arguments take their
 * default. toJson always writes all five keys.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Category>() {

    private val options = JsonReader.Options.of(
        "image",
        "label",
        "target",
        "targetHubPage",
        "productListingPageFilters"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "image")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "targetHubPage")
    private val productListingPageFiltersAdapter: JsonAdapter<ProductListingPageFilters?> = moshi.adapter<ProductListingPageFilters?>(ProductListingPageFilters::class.java, emptySet(), "productListingPageFilters")

    /**
     * Caches the defaults constructor. It is volatile so a lookup made on one thread is seen by
     * others, and a racing second lookup just stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Category>? = null

    override fun toString(): String = buildString(capacity = 30) {
        append("GeneratedJsonAdapter(").append("Category").append(')')
    }

    override fun fromJson(reader: JsonReader): Category {
        // Every bit starts set. Bit 3 (0x8) stands for targetHubPage and bit 4 (0x10) for
        // productListingPageFilters, and each is cleared once its key is read, even when its value
        // is JSON null.
        var mask0 = -1
        var image: String? = null
        var label: String? = null
        var target: String? = null
        var targetHubPage: String? = null
        var productListingPageFilters: ProductListingPageFilters? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                2 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)
                3 -> {
                    targetHubPage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8).inv()
                }
                4 -> {
                    productListingPageFilters = productListingPageFiltersAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10).inv()
                }
                -1 -> {// Field not found in JSON. Skip name
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Both optional fields were read: the primary constructor can be used
        if (mask0 == -25) {
            return Category(
                image ?: throw Util.missingProperty("image", "image", reader),
                label ?: throw Util.missingProperty("label", "label", reader),
                target ?: throw Util.missingProperty("target", "target", reader),
                targetHubPage,
                productListingPageFilters,
            )
        } else {
            // For example, if only targetHubPage is present the mask is -9, so bit 4 stays set and
            // productListingPageFilters receives its declared default of null. The parameter types
            // must follow the declared order, then the int mask and the marker class.
            val localConstructor = constructorRef ?: Category::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ProductListingPageFilters::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Required values are checked in argument order, so a missing image is reported before
            // a missing label or target.
            val instance = localConstructor.newInstance(
                image ?: throw Util.missingProperty("image", "image", reader),
                label ?: throw Util.missingProperty("label", "label", reader),
                target ?: throw Util.missingProperty("target", "target", reader),
                targetHubPage,
                productListingPageFilters,
                mask0,
                null // DefaultConstructorMarker
            )
            return instance
        }

    }

    override fun toJson(writer: JsonWriter, value: Category?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("target")
        stringAdapter.toJson(writer, value.target)

        // Optional fields are handed to the nullable adapters even when they are null, rather than
        // being skipped here.
        writer.name("targetHubPage")
        nullableStringAdapter.toJson(writer, value.targetHubPage)
        writer.name("productListingPageFilters")
        productListingPageFiltersAdapter.toJson(writer, value.productListingPageFilters)

        writer.endObject()
    }

}
