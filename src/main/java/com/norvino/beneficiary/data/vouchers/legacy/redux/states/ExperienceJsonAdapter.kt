/*
 * Converts Experience to and from a JSON object with the keys id, name and type. fromJson records
 * which defaulted properties appeared in a bitmask. When both appear, it calls the normal
 * constructor. Otherwise it calls Kotlin's synthetic defaults constructor, which it looks up by
 * reflection once and then caches. toJson always writes all three keys.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.states

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Experience.ExperienceType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExperienceJsonAdapter(moshi: Moshi) : JsonAdapter<Experience>() {
  /**
   * selectName returns the index in this list, so 0, 1 and 2 in fromJson mean id, name and type.
   * Unknown keys return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val typeAdapter: JsonAdapter<ExperienceType> = moshi.adapter(ExperienceType::class.java,
      emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<Experience>? = null

  override fun toString(): String {
    val s = StringBuilder(32).append("GeneratedJsonAdapter(").append("Experience").append(')')
        .toString()
    return s
  }

  override fun fromJson(reader: JsonReader): Experience {
    reader.beginObject()
    // All bits start set. Reading name clears bit 1 and reading type clears bit 2. id has no
    // default, so its bit 0 stays set. With both read, -1 becomes -7. With only name read, the
    // mask is -3, which takes the reflection path.
    var mask0 = -1
    var id: String? = null
    var name: String? = null
    var type: ExperienceType? = null
    while (reader.hasNext()) {
      val i = reader.selectName(options)
      when (i) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader)
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // An explicit JSON null for type throws a JsonDataException. A missing type key is
          // allowed and falls back to the default.
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // At -7, type was set to a non-null value, so the cast cannot fail.
    if (mask0 == -7) {
      return Experience(
          id = id,
          name = name,
          type = type as ExperienceType
      )
    } else {
      val localConstructor = constructorRef
      val constructor: Constructor<Experience>
      if (localConstructor == null) {
        // The synthetic constructor takes the mask and a marker parameter. A set bit tells Kotlin
        // to ignore the passed value and use the default, so a null type with bit 2 set becomes
        // COMPONENT.
        constructor = Experience::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, ExperienceType::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        // The field is volatile and is only ever set to the same constructor, so a race at most
        // repeats the lookup.
        constructorRef = constructor
      } else {
        constructor = localConstructor
      }
      return constructor.newInstance(id, name, type, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Experience?) {
    if (value == null) {
      // A null top-level value is rejected here. Callers that need nulls must use the nullSafe
      // wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // The key is written even when id or name is null. Whether a null pair actually appears
    // depends on the writer's serializeNulls setting.
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
