/*
 * A Moshi adapter for bodies that carry no data.
 */
package ie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/** Kotlin's Unit, the body of calls that send or return nothing: written as JSON null, any value read is skipped. */
class UnitAdapter : JsonAdapter<Unit>() {
    /**
     * skipValue consumes the whole value, nested objects included, so the reader stays positioned
     * for whatever follows.
     */
    override fun fromJson(reader: JsonReader): Unit = reader.skipValue()

    override fun toJson(writer: JsonWriter, value: Unit?) {
        writer.nullValue()
    }
}
