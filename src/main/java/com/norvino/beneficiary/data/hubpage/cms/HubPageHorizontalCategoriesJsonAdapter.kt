/*
 * Reads and writes HubPageHorizontalCategories as a JSON object with a required "categoriesLinks"
 * list and a required "categoriesStyle" object. fromJson matches each name against the options
 * table, keeps the value in a local and skips unknown names. After endObject it builds the result
 * and throws if either key never appeared. toJson writes both keys in a fixed order through the
 * same two delegate adapters, which Moshi resolves once when this adapter is constructed.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class HubPageHorizontalCategoriesJsonAdapter(moshi: Moshi) :
    JsonAdapter<HubPageHorizontalCategories>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categoriesLinks",
      "categoriesStyle")

  private val listOfCategoriesLinkAdapter: JsonAdapter<List<CategoriesLink>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoriesLink::class.java),
      emptySet(), "categoriesLinks")

  private val categoriesStyleAdapter: JsonAdapter<CategoriesStyle> =
      moshi.adapter(CategoriesStyle::class.java, emptySet(), "categoriesStyle")

  public override fun fromJson(reader: JsonReader): HubPageHorizontalCategories {
    var categoriesLinks: List<CategoriesLink>? = null
    var categoriesStyle: CategoriesStyle? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A literal null for either key throws unexpectedNull as soon as it is read, so
        // {"categoriesLinks": null} fails at that key without waiting for the end of the object.
        0 -> categoriesLinks = listOfCategoriesLinkAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("categoriesLinks", "categoriesLinks", reader)
        1 -> categoriesStyle = categoriesStyleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("categoriesStyle", "categoriesStyle", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The two locals are checked in argument order, so when both keys are missing the error names
    // categoriesLinks.
    return HubPageHorizontalCategories(
        categoriesLinks = categoriesLinks ?: throw Util.missingProperty("categoriesLinks",
            "categoriesLinks", reader),
        categoriesStyle = categoriesStyle ?: throw Util.missingProperty("categoriesStyle",
            "categoriesStyle", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: HubPageHorizontalCategories?) {
    // A null value is refused rather than written, and the message points to nullSafe for callers
    // that must write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categoriesLinks")
    listOfCategoriesLinkAdapter.toJson(writer, value.categoriesLinks)
    writer.name("categoriesStyle")
    categoriesStyleAdapter.toJson(writer, value.categoriesStyle)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("HubPageHorizontalCategories").append(')')
  }
}
