/*
 * Converts a Category to and from a JSON object with Moshi. It reads each known key into a local
 * variable and builds the Category once the object closes. Four fields are required and go through
 * non-null checks; targetHubPage alone is stored as read, so it stays null when the key is missing
 * or null. The nested filters object is handled by a ProductListingPageFilters adapter obtained
 * from the same Moshi instance.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
    /**
     * Each key's index here is the branch number used in fromJson, from 0 for image through 4 for
     * targetHubPage.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "label",
            "productListingPageFilters", "target", "targetHubPage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "image")

    private val productListingPageFiltersAdapter: JsonAdapter<ProductListingPageFilters> =
            moshi.adapter(ProductListingPageFilters::class.java, emptySet(),
            "productListingPageFilters")

    /**
     * Declared as nullable, so a JSON null is accepted here instead of throwing, unlike the
     * required String fields.
     */
    private val targetHubPageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "targetHubPage")

    /**
     * Capacity 30 matches the output length: 21 for the prefix, 8 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Category").append(')')
    }

    override fun fromJson(reader: JsonReader): Category {
        var image: String? = null
        var label: String? = null
        var productListingPageFilters: ProductListingPageFilters? = null
        var target: String? = null
        var targetHubPage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                        "image", reader)
                1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                        "label", reader)
                2 -> productListingPageFilters = productListingPageFiltersAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productListingPageFilters",
                                "productListingPageFilters", reader)
                3 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
                        "target", reader)
                // There is no null check here: a null value is kept, and if the key is absent the
                // variable also stays null.
                4 -> targetHubPage = targetHubPageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Category(
                image = image ?: throw Util.missingProperty("image", "image", reader),
                label = label ?: throw Util.missingProperty("label", "label", reader),
                productListingPageFilters = productListingPageFilters ?: throw
                        Util.missingProperty("productListingPageFilters",
                                "productListingPageFilters", reader),
                target = target ?: throw Util.missingProperty("target", "target", reader),
                targetHubPage = targetHubPage
        )
    }

    /**
     * Throws on a null Category; a null targetHubPage is still handed to its adapter after its
     * name is written.
     */
    override fun toJson(writer: JsonWriter, value_: Category?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("productListingPageFilters")
        productListingPageFiltersAdapter.toJson(writer, value_.productListingPageFilters)
        writer.name("target")
        stringAdapter.toJson(writer, value_.target)
        writer.name("targetHubPage")
        targetHubPageAdapter.toJson(writer, value_.targetHubPage)
        writer.endObject()
    }
}
