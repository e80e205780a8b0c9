/*
 * Reads and writes ShopConfig as a JSON object with four optional home-page sections. Each section
 * is handed to the adapter Moshi supplies for its type, and keys outside the option table are
 * skipped, so unknown fields in the payload are tolerated. Unlike the other adapters in this
 * package, nothing here is required: a missing section stays null and no missing-property check
 * runs. Writing always emits all four names in the same order as the option table.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ShopConfig>() {

    /**
     * Positions 0 to 3 line up with the branches in fromJson and with the constructor's parameter
     * order.
     */
    private val options = JsonReader.Options.of(
        "homePageColumnCategoryTiles", "homePageMixedColumnCategoryTiles", "homePageProductVignettes", "homePageTopBanner")
    /**
     * Each adapter is looked up once per instance and reused for every read and write.
     */
    private val columnCategoryTilesAdapter = moshi.adapter<HomePageColumnCategoryTiles?>(HomePageColumnCategoryTiles::class.java, emptySet(), "homePageColumnCategoryTiles")
    private val mixedColumnCategoryTilesAdapter = moshi.adapter<HomePageMixedColumnCategoryTiles?>(HomePageMixedColumnCategoryTiles::class.java, emptySet(), "homePageMixedColumnCategoryTiles")
    private val productVignettesAdapter = moshi.adapter<HomePageProductVignettes?>(HomePageProductVignettes::class.java, emptySet(), "homePageProductVignettes")
    private val topBannerAdapter = moshi.adapter<HomePageTopBanner?>(HomePageTopBanner::class.java, emptySet(), "homePageTopBanner")

    override fun fromJson(reader: JsonReader): ShopConfig {
        reader.beginObject()
        var columnCategoryTiles: HomePageColumnCategoryTiles? = null
        var mixedColumnCategoryTiles: HomePageMixedColumnCategoryTiles? = null
        var productVignettes: HomePageProductVignettes? = null
        var topBanner: HomePageTopBanner? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Whatever the section adapter returns, null included, is stored as is, and a
                // repeated key overwrites the earlier value.
                0 -> columnCategoryTiles = columnCategoryTilesAdapter.fromJson(reader)
                1 -> mixedColumnCategoryTiles = mixedColumnCategoryTilesAdapter.fromJson(reader)
                2 -> productVignettes = productVignettesAdapter.fromJson(reader)
                3 -> topBanner = topBannerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so their order must match the order of ShopConfig's
        // declared properties.
        return ShopConfig(
            columnCategoryTiles,
            mixedColumnCategoryTiles,
            productVignettes,
            topBanner,
        )
    }

    override fun toJson(writer: JsonWriter, config: ShopConfig?) {
        if (config == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("homePageColumnCategoryTiles")
        columnCategoryTilesAdapter.toJson(writer, config.homePageColumnCategoryTiles)
        writer.name("homePageMixedColumnCategoryTiles")
        mixedColumnCategoryTilesAdapter.toJson(writer, config.homePageMixedColumnCategoryTiles)
        writer.name("homePageProductVignettes")
        productVignettesAdapter.toJson(writer, config.homePageProductVignettes)
        writer.name("homePageTopBanner")
        topBannerAdapter.toJson(writer, config.homePageTopBanner)
        writer.endObject()
    }

    /**
     * A capacity of 32 is the exact length: 21 characters for the prefix, 10 for ShopConfig and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ShopConfig").append(')')
    }
}
