/*
 * Converts CategoriesLink to and from a JSON object with four keys, of which only targetHubPage is
 * optional. fromJson collects each key into a nullable local and throws on an explicit null for
 * any required key. After endObject it builds the link, throwing for any required key that was
 * never seen. toJson writes the four keys in the order of options. Filter objects go through the
 * adapter Moshi supplies for ProductListingPageFilters.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoriesLinkJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesLink>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "productListingPageFilters",
        "target",
        "targetHubPage",
        "text"
    )
    private val productListingPageFiltersAdapter: JsonAdapter<ProductListingPageFilters> =
        moshi.adapter(ProductListingPageFilters::class.java, emptySet(), "productListingPageFilters")
    /**
     * Shared by target and text, both of which must be non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "target")
    /**
     * Kept apart from stringAdapter because targetHubPage accepts null, so its result is stored
     * without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "targetHubPage")

    override fun fromJson(reader: JsonReader): CategoriesLink {
        var productListingPageFilters: ProductListingPageFilters? = null
        var target: String? = null
        var targetHubPage: String? = null
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productListingPageFilters = productListingPageFiltersAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productListingPageFilters", "productListingPageFilters", reader)
                1 -> target = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("target", "target", reader)
                // There is no elvis here, so a JSON null and a missing targetHubPage both leave
                // the value null.
                2 -> targetHubPage = nullableStringAdapter.fromJson(reader)
                3 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, and the first absent one is reported:
        // with both target and text missing, the error names target.
        return CategoriesLink(
            productListingPageFilters = productListingPageFilters
                ?: throw Util.missingProperty("productListingPageFilters", "productListingPageFilters", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader),
            targetHubPage = targetHubPage,
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoriesLink?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("productListingPageFilters")
        productListingPageFiltersAdapter.toJson(writer, value.productListingPageFilters)
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.name("targetHubPage")
        nullableStringAdapter.toJson(writer, value.targetHubPage)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    /**
     * 36 is the exact length of GeneratedJsonAdapter(CategoriesLink): 21 plus 14 plus 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CategoriesLink").append(')')
    }
}
