/*
 * Room type converters that store country and image lists, string lists, LocalDateTime, BigDecimal
 * and LocalUniverse values as JSON text. All adapters come from MoshiProvider.apiMoshi, and each
 * toJson method uses the same adapter type as its fromJson partner, so reads parse what writes
 * produced. A null argument yields null, except in universeToJson, whose parameter is non-null.
 */
package converters

import androidx.room.TypeConverter
import com.norvino.beneficiary.data.local.LocalCountry
import com.norvino.beneficiary.data.local.LocalImage
import com.norvino.beneficiary.data.local.LocalUniverse
import com.squareup.moshi.Types
import com.squareup.moshi.adapter
import moshi.MoshiProvider
import org.threeten.bp.LocalDateTime
import java.lang.reflect.ParameterizedType
import java.math.BigDecimal

/**
 * The reified adapter<T>() extension imported from com.squareup.moshi builds its type with typeOf,
 * which needs this opt-in.
 */
@OptIn(ExperimentalStdlibApi::class)
class JsonConverters {

    @TypeConverter
    fun countriesToJson(list: List<LocalCountry>?): String? = list?.let {
        // Generic erasure hides the List element type at runtime, so the parameterized type is
        // built explicitly for the adapter lookup.
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, LocalCountry::class.java)
        // nullSafe lets the adapter accept null, and the elvis gives an empty string if toJson
        // returns null.
        MoshiProvider.apiMoshi.adapter<List<LocalCountry>>(type).nullSafe().toJson(it) ?: ""
    }

    @TypeConverter
    fun jsonToCountries(json: String?): List<LocalCountry>? =
        json?.let {
            val type: ParameterizedType = Types.newParameterizedType(List::class.java, LocalCountry::class.java)
            // When fromJson yields null, an empty list is returned, so only a null column reads
            // back as null.
            MoshiProvider.apiMoshi.adapter<List<LocalCountry>>(type).fromJson(it)
                ?: emptyList()
        }

    @TypeConverter
    fun imagesToJson(list: List<LocalImage>?): String? = list?.let {
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, LocalImage::class.java)
        MoshiProvider.apiMoshi.adapter<List<LocalImage>>(type).toJson(it)
    }

    @TypeConverter
    fun jsonToImages(json: String?): List<LocalImage>? = json?.let {
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, LocalImage::class.java)
        MoshiProvider.apiMoshi.adapter<List<LocalImage>>(type).fromJson(it) ?: emptyList()
    }

    @TypeConverter
    fun threetenToJson(value: LocalDateTime?): String? = value?.let {
        // The LocalDateTime value is written through whatever adapter apiMoshi has registered for that type.
        MoshiProvider.apiMoshi.adapter<LocalDateTime>().toJson(it)
    }

    @TypeConverter
    fun jsonToThreetenValue(json: String?): LocalDateTime? = json?.let {
        // Parsing goes through the same registered LocalDateTime adapter as threetenToJson, so the
        // stored text must match that adapter's format.
        MoshiProvider.apiMoshi.adapter<LocalDateTime>().fromJson(it)
    }

    @TypeConverter
    fun bigDecimalToJson(decimal: BigDecimal?): String? = decimal?.let {
        // The decimal is kept in the column as JSON text, not as a numeric value.
        MoshiProvider.apiMoshi.adapter<BigDecimal>().toJson(it)
    }

    @TypeConverter
    fun jsonToBigDecimal(json: String?): BigDecimal? = json?.let {
        MoshiProvider.apiMoshi.adapter<BigDecimal>().fromJson(it)
    }

    @TypeConverter
    fun universeToJson(universe: LocalUniverse): String =
        MoshiProvider.apiMoshi.adapter<LocalUniverse>().toJson(universe)

    @TypeConverter
    fun jsonToUniverse(json: String?): LocalUniverse? = json?.let {
        MoshiProvider.apiMoshi.adapter<LocalUniverse>().fromJson(it)
    }

    @TypeConverter
    fun stringsToJson(list: List<String>?): String? {
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, String::class.java)
        val jsonAdapter = MoshiProvider.apiMoshi.adapter<List<String>>(type)
        // The adapter is built even when list is null; for example, listOf("a", "b") becomes
        // ["a","b"].
        return list?.let { jsonAdapter.toJson(it) }
    }

    @TypeConverter
    fun jsonToStrings(json: String?): List<String>? {
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, String::class.java)
        val jsonAdapter = MoshiProvider.apiMoshi.adapter<List<String>>(type)
        // Unlike jsonToCountries, a null parse result is returned as null rather than as an empty
        // list.
        return json?.let { jsonAdapter.fromJson(it) }
    }
}
