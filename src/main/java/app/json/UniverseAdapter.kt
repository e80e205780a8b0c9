/*
 * A Moshi adapter that stores a LocalUniverse as one string: its name, a colon, then its code's
 * code. It reads the value back by splitting at the first colon and resolving the code with
 * UniverseCode.fromCode.
 */
package app.json

import app.util.ifAllNotNull
import com.norvino.beneficiary.data.local.LocalUniverse
import com.norvino.beneficiary.data.local.UniverseCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Reads and writes a [LocalUniverse] as "name:code".
 */
class UniverseAdapter : JsonAdapter<LocalUniverse?>() {

    override fun fromJson(reader: JsonReader?): LocalUniverse? {
        val text = reader?.nextString()
        // Because the limit is 2, only the first colon splits: "Main:AB:C" gives the name "Main"
        // and the code "AB:C".
        val values = text?.split(":", limit = 2)
        return ifAllNotNull(values?.get(0), values?.get(1)) { nonNullName: String, nonNullCode: String ->
            LocalUniverse(UniverseCode.fromCode(nonNullCode), nonNullName)
        }
    }

    override fun toJson(writer: JsonWriter?, value: LocalUniverse?) {
        writer?.value(value?.name + ":" + value?.code?.code)
    }
}
