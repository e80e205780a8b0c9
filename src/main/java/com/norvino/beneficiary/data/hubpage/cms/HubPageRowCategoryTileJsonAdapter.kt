/*
 * Converts HubPageRowCategoryTile to and from JSON with Moshi. The nested OverlayBox and
 * ProductListingPageFilters objects are handled by adapters that Moshi supplies at construction.
 * fromJson gathers fields into locals in any key order and constructs the tile after the object
 * closes, and toJson emits the five keys in a fixed order.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HubPageRowCategoryTileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HubPageRowCategoryTile>() {

    /**
     * Positions 0 to 4 here are the values the when in fromJson matches, so the list and the
     * branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "overlayBox",
            "productListingPageFilters", "target", "targetHubPage")

    /**
     * One String adapter serves both image and target.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "image")

    private val overlayBoxAdapter: JsonAdapter<OverlayBox> = moshi.adapter(OverlayBox::class.java,
            emptySet(), "overlayBox")

    private val productListingPageFiltersAdapter: JsonAdapter<ProductListingPageFilters> =
            moshi.adapter(ProductListingPageFilters::class.java, emptySet(),
                    "productListingPageFilters")

    /**
     * Used only for targetHubPage, the one field allowed to be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "targetHubPage")

    override fun fromJson(reader: JsonReader): HubPageRowCategoryTile {
        var image: String? = null
        var overlayBox: OverlayBox? = null
        var productListingPageFilters: ProductListingPageFilters? = null
        var target: String? = null
        var targetHubPage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1. For example, an extra "id" key is skipped along with its
            // value and the tile still builds.
            when (reader.selectName(options)) {
                0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                        "image", reader)
                // Each nested object is read completely by its own adapter before the loop moves
                // on to the next key.
                1 -> overlayBox = overlayBoxAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("overlayBox", "overlayBox", reader)
                2 -> productListingPageFilters = productListingPageFiltersAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productListingPageFilters",
                        "productListingPageFilters", reader)
                3 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
                        "target", reader)
                // An explicit null and a missing targetHubPage both end as null, so the two cases
                // cannot be told apart afterwards.
                4 -> targetHubPage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in parameter order, so when several are absent the error
        // names the first one, for example image before overlayBox.
        return HubPageRowCategoryTile(
                image = image ?: throw Util.missingProperty("image", "image", reader),
                overlayBox = overlayBox ?: throw Util.missingProperty("overlayBox", "overlayBox",
                        reader),
                productListingPageFilters = productListingPageFilters
                        ?: throw Util.missingProperty("productListingPageFilters",
                                "productListingPageFilters", reader),
                target = target ?: throw Util.missingProperty("target", "target", reader),
                targetHubPage = targetHubPage
                )
    }

    override fun toJson(writer: JsonWriter, value: HubPageRowCategoryTile?) {
        // A null value is rejected before any output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("overlayBox")
        overlayBoxAdapter.toJson(writer, value.overlayBox)
        writer.name("productListingPageFilters")
        productListingPageFiltersAdapter.toJson(writer, value.productListingPageFilters)
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.name("targetHubPage")
        // Whether a null targetHubPage appears as a key depends on the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value.targetHubPage)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 44 is exact: 21 characters for the prefix, 22 for the class name and 1 for the
        // closing parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("HubPageRowCategoryTile").append(')')
        }
    }
}
