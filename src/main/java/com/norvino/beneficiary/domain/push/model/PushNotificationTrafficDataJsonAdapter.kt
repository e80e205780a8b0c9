/*
 * Converts PushNotificationTrafficData to and from JSON through Moshi, mapping the four utm_ keys
 * onto the four properties. A single nullable String adapter, fetched once at construction, serves
 * every field in both directions. On reading, an absent key stays null, a repeated key keeps its
 * last value and unknown keys are skipped. On writing, fields go out in the fixed order source,
 * medium, content, campaign.
 */
package com.norvino.beneficiary.domain.push.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PushNotificationTrafficDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PushNotificationTrafficData>() {
  /**
   * selectName returns the position in this list, so branches 0 to 3 below must follow the same
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("utm_source", "utm_medium",
      "utm_content", "utm_campaign")

  /**
   * All four fields share this adapter because they have the same nullable String type. It accepts
   * an explicit JSON null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "utmSource")

  override fun fromJson(reader: JsonReader): PushNotificationTrafficData {
    var utmSource: String? = null
    var utmMedium: String? = null
    var utmContent: String? = null
    var utmCampaign: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // utm_source
          utmSource = stringAdapter.fromJson(reader)
        }
        1 -> {
          // utm_medium
          utmMedium = stringAdapter.fromJson(reader)
        }
        2 -> {
          // utm_content
          utmContent = stringAdapter.fromJson(reader)
        }
        3 -> {
          // utm_campaign
          utmCampaign = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key and its whole value are consumed, so nested objects are skipped too.
          reader.skipValue()
        }
      }
    }
    // endObject is called only after hasNext returns false, so every key has been consumed by
    // then.
    reader.endObject()
    return PushNotificationTrafficData(
        utmSource = utmSource,
        utmMedium = utmMedium,
        utmContent = utmContent,
        utmCampaign = utmCampaign
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushNotificationTrafficData?) {
    // A null object is refused outright. Only the inner field values may be null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("utm_source")
    stringAdapter.toJson(writer, value_.utmSource)
    writer.name("utm_medium")
    stringAdapter.toJson(writer, value_.utmMedium)
    writer.name("utm_content")
    stringAdapter.toJson(writer, value_.utmContent)
    writer.name("utm_campaign")
    stringAdapter.toJson(writer, value_.utmCampaign)
    writer.endObject()
  }

  /**
   * Capacity 49 is the exact length of the result: 21 characters of prefix, 27 for the class name
   * and the closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PushNotificationTrafficData").append(')') }
}
