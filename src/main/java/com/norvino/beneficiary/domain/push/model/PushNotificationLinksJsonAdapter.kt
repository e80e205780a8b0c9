/*
 * Converts PushNotificationLinks to and from JSON through Moshi, mapping the key
 * transactional_cart to the single property. On reading, a missing key and an explicit null both
 * give a null link, and any other key is skipped. On writing, the object itself must be non-null,
 * but its value is handed to the string adapter whether or not it is null.
 */
package com.norvino.beneficiary.domain.push.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PushNotificationLinksJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PushNotificationLinks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("transactional_cart")

  /**
   * The adapter is nullable, so an explicit JSON null is accepted rather than rejected.
   */
  private val transactionalCartAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "transactionalCart")

  override fun fromJson(reader: JsonReader): PushNotificationLinks {
    var transactionalCart: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // transactional_cart
          transactionalCart = transactionalCartAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushNotificationLinks(
        transactionalCart = transactionalCart
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushNotificationLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transactional_cart")
    transactionalCartAdapter.toJson(writer, value_.transactionalCart)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PushNotificationLinks").append(')') }
}
