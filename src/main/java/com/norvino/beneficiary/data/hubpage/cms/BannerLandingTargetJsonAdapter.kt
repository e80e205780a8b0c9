/*
 * Reads and writes BannerLandingTarget as a JSON object with three optional keys. fromJson never
 * throws for a missing or null key, because each local starts as null, stays null, and the
 * constructor accepts it. toJson always emits all three names in a fixed order, and a null field
 * is passed to the delegate as null.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerLandingTargetJsonAdapter(moshi: Moshi) : JsonAdapter<BannerLandingTarget>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "productListingPageFilters",
        "target",
        "targetHubPage"
    )
    private val nullableProductListingPageFiltersAdapter: JsonAdapter<ProductListingPageFilters> =
        moshi.adapter(ProductListingPageFilters::class.java, emptySet(), "productListingPageFilters")
    /**
     * One String adapter is shared by target and targetHubPage.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "target")

    override fun fromJson(reader: JsonReader): BannerLandingTarget {
        var productListingPageFilters: ProductListingPageFilters? = null
        var target: String? = null
        var targetHubPage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Key order in the JSON does not matter, and a repeated key overwrites the earlier
            // value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> productListingPageFilters = nullableProductListingPageFiltersAdapter.fromJson(reader)
                1 -> target = nullableStringAdapter.fromJson(reader)
                2 -> targetHubPage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys are consumed as name and value together, so the reader
                    // stays aligned for the next hasNext call.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerLandingTarget(
            productListingPageFilters = productListingPageFilters,
            target = target,
            targetHubPage = targetHubPage
        )
    }

    override fun toJson(writer: JsonWriter, value: BannerLandingTarget?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("productListingPageFilters")
        nullableProductListingPageFiltersAdapter.toJson(writer, value.productListingPageFilters)
        writer.name("target")
        nullableStringAdapter.toJson(writer, value.target)
        writer.name("targetHubPage")
        nullableStringAdapter.toJson(writer, value.targetHubPage)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of the result: 21 for GeneratedJsonAdapter( plus 19 for
     * BannerLandingTarget plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("BannerLandingTarget").append(')')
    }
}
