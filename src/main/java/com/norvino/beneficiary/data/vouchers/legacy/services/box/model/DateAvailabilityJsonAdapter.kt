/*
 * Converts DateAvailability to and from JSON with Moshi. Each field goes through an adapter that
 * is looked up once, in the constructor. fromJson walks the object's keys, matches them by index
 * against options and skips unknown ones. Only after the closing brace does it check that all four
 * fields were seen. toJson always writes the four fields in a fixed order.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.box.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDate

class DateAvailabilityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DateAvailability>() {
    /**
     * The position of each name here is the case number in the when block of fromJson, so this
     * list and those cases must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "dayStatus",
            "stayStatus", "price")

    private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
            emptySet(), "date")

    /**
     * One status adapter serves both dayStatus and stayStatus; the third argument only labels
     * errors raised by the lookup.
     */
    private val statusAdapter: JsonAdapter<DateAvailability.Status> =
            moshi.adapter(DateAvailability.Status::class.java, emptySet(), "dayStatus")

    private val localPriceAdapter: JsonAdapter<LocalPrice> = moshi.adapter(LocalPrice::class.java,
            emptySet(), "price")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DateAvailability").append(')')
    }

    override fun fromJson(reader: JsonReader): DateAvailability {
        var date: LocalDate? = null
        var dayStatus: DateAvailability.Status? = null
        var stayStatus: DateAvailability.Status? = null
        var price: LocalPrice? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options of the current key, or -1 if the key is not
            // listed. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a key that is present fails here at once with
                    // unexpectedNull, which is a different error from a missing key.
                    date = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                            "date", reader)
                }

                1 -> {
                    dayStatus = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "dayStatus", "dayStatus", reader)
                }

                2 -> {
                    stayStatus = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "stayStatus", "stayStatus", reader)
                }

                3 -> {
                    price = localPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                            "price", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unknown key and skipValue drops its value of any shape,
                    // so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local as null, and missingProperty throws. For
        // example, an object with date, dayStatus and stayStatus but no price is read to its end
        // and then fails on price.
        return DateAvailability(
                date = date ?: throw Util.missingProperty("date", "date", reader),
                dayStatus = dayStatus ?: throw Util.missingProperty("dayStatus", "dayStatus",
                        reader),
                stayStatus = stayStatus ?: throw Util.missingProperty("stayStatus", "stayStatus",
                        reader),
                price = price ?: throw Util.missingProperty("price", "price", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DateAvailability?) {
        // A null value is rejected. Nullable use needs the nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("date")
        localDateAdapter.toJson(writer, value.date)
        writer.name("dayStatus")
        statusAdapter.toJson(writer, value.dayStatus)
        writer.name("stayStatus")
        statusAdapter.toJson(writer, value.stayStatus)
        writer.name("price")
        localPriceAdapter.toJson(writer, value.price)
        writer.endObject()
    }
}
