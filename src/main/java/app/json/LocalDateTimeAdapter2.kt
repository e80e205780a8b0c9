/*
 * A Moshi adapter for threetenbp LocalDateTime. toJson writes the value to the whole second and
 * adds a literal +00:00 suffix. fromJson parses with ISO_DATE_TIME, which accepts that suffix, so
 * written values read back with the offset dropped.
 */
package app.json

import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

internal class LocalDateTimeAdapter2 : JsonAdapter<LocalDateTime?>() {

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader?): LocalDateTime? {
        val localExpiryDate = reader?.nextString()
        // Each raw string is logged at verbose level under TAG before it is parsed.
        Logger.logVerbose(TAG, "fromJson($localExpiryDate)")

        // ISO_DATE_TIME also takes the "+00:00" that toJson writes, so stored dates read back.
        return localExpiryDate?.let {
            LocalDateTime.parse(
                it, DateTimeFormatter.ISO_DATE_TIME
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter?, value: LocalDateTime?) {
        // The pattern has no fraction field, so 10:15:30.5 is written as "10:15:30" and the
        // fraction is lost.
        val formatter: DateTimeFormatter? = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        val formattedDate: String? = value?.format(formatter)
        // The +00:00 suffix is added as text only; the time itself is not converted between zones.
        val finalDate: String = formattedDate.toString() + "+00:00"
        writer?.value(finalDate)
    }

    companion object {
        const val TAG = "LocalDateTimeAdapter"
    }
}
