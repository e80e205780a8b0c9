/*
 * Reads and writes a HubPageColumnCategoryTiles as a JSON object with a "categories" list and a
 * "title" string, and both are required. fromJson goes through the object's names once, maps each
 * to an index through the options table and keeps its value in a local. It builds the result only
 * after endObject. toJson writes the two names in a fixed order. Both delegate adapters come from
 * the Moshi instance once, at construction, and every call reuses them.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class HubPageColumnCategoryTilesJsonAdapter(moshi: Moshi) :
    JsonAdapter<HubPageColumnCategoryTiles>() {
  /**
   * The position of each name here is the index that the when in fromJson tests: 0 is categories
   * and 1 is title.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categories", "title")

  private val listOfCategoryAdapter: JsonAdapter<List<Category>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java),
      emptySet(), "categories")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  public override fun fromJson(reader: JsonReader): HubPageColumnCategoryTiles {
    var categories: List<Category>? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here straight away, while a key that is missing altogether
        // is caught only after the loop, by missingProperty.
        0 -> categories = listOfCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "categories", "categories", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both keys are missing, the error names categories, because the arguments are checked in
    // order.
    return HubPageColumnCategoryTiles(
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: HubPageColumnCategoryTiles?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    listOfCategoryAdapter.toJson(writer, value.categories)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("HubPageColumnCategoryTiles").append(')')
  }
}
