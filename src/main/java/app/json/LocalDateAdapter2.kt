/*
 * A Moshi adapter that reads and writes a threetenbp LocalDate as an ISO yyyy-MM-dd string.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

internal class LocalDateAdapter2 : JsonAdapter<LocalDate?>() {

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader?): LocalDate? {
        // The string must be in yyyy-MM-dd form; any other text makes LocalDate.parse throw
        // DateTimeParseException.
        return LocalDate.parse(reader?.nextString(), DateTimeFormatter.ISO_LOCAL_DATE)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter?, value: LocalDate?) {
        // For a null value, writer.value gets a null String, and Moshi writes that as JSON null.
        writer?.value(value?.format(DateTimeFormatter.ISO_LOCAL_DATE))
    }

}
