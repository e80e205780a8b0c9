/*
 * Reads and writes Credentials as a JSON object with two string fields, "email" and "password",
 * and one String adapter serves both. Reading matches each name against the options and fills
 * locals. Credentials is built only after endObject. Writing always emits both fields in that
 * order.
 */
package com.norvino.beneficiary.data.devtools

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CredentialsProvider_CredentialsJsonAdapter(moshi: Moshi) :
    JsonAdapter<CredentialsProvider.Credentials>() {
    /**
     * The order here sets the indices that selectName returns: 0 for "email" and 1 for "password".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email",
        "password")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "email")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("CredentialsProvider.Credentials").append(')')
    }

    override fun fromJson(reader: JsonReader): CredentialsProvider.Credentials {
        var email: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any other name. If a key repeats, its later value replaces
            // the earlier one.
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails here with unexpectedNull, which is a different error
                // from an absent field.
                0 -> email = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                    "email", reader)
                1 -> password = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                    "password", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent field fails only after the whole object has been read. For example,
        // {"email":"a"} throws missingProperty for "password".
        return CredentialsProvider.Credentials(
                email = email ?: throw Util.missingProperty("email", "email", reader),
                password = password ?: throw Util.missingProperty("password", "password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CredentialsProvider.Credentials?) {
        // Null is rejected, so callers that need to write null must wrap the adapter in
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        this.stringAdapter.toJson(writer, value.email)
        writer.name("password")
        this.stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }
}
