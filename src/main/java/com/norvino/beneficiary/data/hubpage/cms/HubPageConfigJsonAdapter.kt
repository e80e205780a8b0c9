/*
 * Converts HubPageConfig to and from a JSON object with a title string and six optional section
 * values. fromJson maps each name to an index through the options table and passes the value to
 * the matching delegate adapter, which Moshi resolves once at construction. Unknown names are
 * skipped together with their values. Only the title is required, so only the title is checked for
 * null and for absence, while the sections stay null when they are missing. toJson writes all
 * seven names in a fixed order, including those whose value is null.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class HubPageConfigJsonAdapter(moshi: Moshi) : JsonAdapter<HubPageConfig>() {
  /**
   * The when in fromJson tests the positions in this list, so reordering the entries without also
   * reordering the branches would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "hubPageTopBanner",
      "hubPageColumnCategoryTiles", "hubPageRowCategoryTiles", "hubPageHorizontalCategories",
      "hubPageProductVignettes", "hubPageCarousel")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableHubPageTopBannerAdapter: JsonAdapter<HubPageTopBanner?> =
      moshi.adapter(HubPageTopBanner::class.java, emptySet(), "hubPageTopBanner")

  private val nullableHubPageColumnCategoryTilesAdapter:
      JsonAdapter<HubPageColumnCategoryTiles?> =
      moshi.adapter(HubPageColumnCategoryTiles::class.java, emptySet(),
      "hubPageColumnCategoryTiles")

  private val nullableListOfHubPageRowCategoryTileAdapter: JsonAdapter<List<HubPageRowCategoryTile>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HubPageRowCategoryTile::class.java), emptySet(), "hubPageRowCategoryTiles")

  private val nullableHubPageHorizontalCategoriesAdapter:
      JsonAdapter<HubPageHorizontalCategories?> =
      moshi.adapter(HubPageHorizontalCategories::class.java, emptySet(),
      "hubPageHorizontalCategories")

  private val nullableHubPageProductVignettesAdapter:
      JsonAdapter<HubPageProductVignettes?> =
      moshi.adapter(HubPageProductVignettes::class.java, emptySet(), "hubPageProductVignettes")

  private val nullableHubPageCarouselAdapter: JsonAdapter<HubPageCarousel?> =
      moshi.adapter(HubPageCarousel::class.java, emptySet(), "hubPageCarousel")

  public override fun fromJson(reader: JsonReader): HubPageConfig {
    // Every local starts as null, and for the sections null also stands for absent, so a missing
    // key and an explicit null give the same result.
    var title: String? = null
    var hubPageTopBanner: HubPageTopBanner? = null
    var hubPageColumnCategoryTiles: HubPageColumnCategoryTiles? = null
    var hubPageRowCategoryTiles: List<HubPageRowCategoryTile>? = null
    var hubPageHorizontalCategories: HubPageHorizontalCategories? = null
    var hubPageProductVignettes: HubPageProductVignettes? = null
    var hubPageCarousel: HubPageCarousel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a known key appears more than once, each occurrence reassigns its local, so the last
      // value wins.
      when (reader.selectName(options)) {
        // A null title throws here with the key in the message, while a title that never appears
        // is caught only after the loop.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // A JSON null for a section is stored as null rather than rejected, unlike the title.
        1 -> hubPageTopBanner = nullableHubPageTopBannerAdapter.fromJson(reader)
        2 -> hubPageColumnCategoryTiles =
            nullableHubPageColumnCategoryTilesAdapter.fromJson(reader)
        3 -> hubPageRowCategoryTiles = nullableListOfHubPageRowCategoryTileAdapter.fromJson(reader)
        4 -> hubPageHorizontalCategories =
            nullableHubPageHorizontalCategoriesAdapter.fromJson(reader)
        5 -> hubPageProductVignettes = nullableHubPageProductVignettesAdapter.fromJson(reader)
        6 -> hubPageCarousel = nullableHubPageCarouselAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HubPageConfig(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        hubPageTopBanner = hubPageTopBanner,
        hubPageColumnCategoryTiles = hubPageColumnCategoryTiles,
        hubPageRowCategoryTiles = hubPageRowCategoryTiles,
        hubPageHorizontalCategories = hubPageHorizontalCategories,
        hubPageProductVignettes = hubPageProductVignettes,
        hubPageCarousel = hubPageCarousel
    )
  }

  /**
   * Every name is written even when its section is null, and the writer's serializeNulls setting
   * decides whether such a pair is emitted or dropped.
   */
  public override fun toJson(writer: JsonWriter, value: HubPageConfig?) {
    if (value == null) {
      // A null config is refused here, and the message points to nullSafe for callers that must
      // write null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("hubPageTopBanner")
    nullableHubPageTopBannerAdapter.toJson(writer, value.hubPageTopBanner)
    writer.name("hubPageColumnCategoryTiles")
    nullableHubPageColumnCategoryTilesAdapter.toJson(writer, value.hubPageColumnCategoryTiles)
    writer.name("hubPageRowCategoryTiles")
    nullableListOfHubPageRowCategoryTileAdapter.toJson(writer, value.hubPageRowCategoryTiles)
    writer.name("hubPageHorizontalCategories")
    nullableHubPageHorizontalCategoriesAdapter.toJson(writer, value.hubPageHorizontalCategories)
    writer.name("hubPageProductVignettes")
    nullableHubPageProductVignettesAdapter.toJson(writer, value.hubPageProductVignettes)
    writer.name("hubPageCarousel")
    nullableHubPageCarouselAdapter.toJson(writer, value.hubPageCarousel)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("HubPageConfig").append(')')
  }
}
