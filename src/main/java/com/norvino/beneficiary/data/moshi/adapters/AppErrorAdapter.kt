/*
 * Writes an AppError as a JSON object of type, code, title, message, other and yesButton, and
 * reads it back. Any missing field falls back to a default when read.
 */
package com.norvino.beneficiary.data.moshi.adapters

import app.di2.StringResources
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

/**
 * An AppError (an exception, which Moshi can't reflect on) as a JSON object of its fields; code and other are
 * written and read as plain JSON values through the given Moshi.
 */
class AppErrorAdapter(private val moshi: Moshi) {

    /**
     * Because this is a getter, each use asks the Moshi instance for its Any adapter again.
     */
    private val anyAdapter get() = moshi.adapter(Any::class.java)

    @ToJson
    fun toJson(writer: JsonWriter, error: AppError?) {
        if (error == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // The type is stored by its enum constant name, which fromJson passes back to valueOf; an
        // unknown name there throws IllegalArgumentException.
        writer.name("type").value(error.type.name)
        writer.name("code"); anyAdapter.nullSafe().toJson(writer, error.code)
        // title and yesButton are Int resource ids written as JSON numbers. readJsonValue returns
        // numbers as Double, which is why they are read back through Number.toInt.
        writer.name("title").value(error.title.toLong())
        writer.name("message").value(error.message)
        writer.name("other"); anyAdapter.nullSafe().toJson(writer, error.other)
        writer.name("yesButton").value(error.yesButton.toLong())
        writer.endObject()
    }

    @FromJson
    fun fromJson(reader: JsonReader): AppError? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        // The cast throws ClassCastException when the value is not an object. code and other come
        // back as plain JSON values, so an Int code of 404 returns as 404.0.
        val fields = reader.readJsonValue() as Map<*, *>
        return AppError(
            type = (fields["type"] as? String)?.let { AppError.ErrorType.valueOf(it) } ?: AppError.ErrorType.APP,
            code = fields["code"],
            title = (fields["title"] as? Number)?.toInt() ?: 0,
            message = fields["message"] as? String,
            other = fields["other"],
            yesButton = (fields["yesButton"] as? Number)?.toInt() ?: StringResources.ok
        )
    }
}
