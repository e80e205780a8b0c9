/*
 * Reads and writes BannerInfo as a JSON object, using one Moshi adapter per property and an
 * options table to match keys. fromJson collects values into local variables and tracks in a
 * bitmask whether the optional promoCode key appeared. Once the object is closed, it picks either
 * the plain constructor or Kotlin's synthetic defaults constructor. That reflective constructor is
 * looked up on first need and cached in a field shared by later calls. toJson hands all five keys
 * to the writer in a fixed order.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BannerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BannerInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "backgroundColor", "button", "subtitle", "title", "promoCode")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "backgroundColor")

    private val buttonAdapter: JsonAdapter<Button> =
        moshi.adapter(Button::class.java, emptySet(), "button")

    private val subtitleAdapter: JsonAdapter<Subtitle> =
        moshi.adapter(Subtitle::class.java, emptySet(), "subtitle")

    private val titleAdapter: JsonAdapter<Title> =
        moshi.adapter(Title::class.java, emptySet(), "title")

    private val promoCodeInfoAdapter: JsonAdapter<PromoCodeInfo?> =
        moshi.adapter(PromoCodeInfo::class.java, emptySet(), "promoCodeInfo")

    @Volatile
    private var constructorRef: Constructor<BannerInfo>? = null

    override fun fromJson(reader: JsonReader): BannerInfo {
        var backgroundColor: String? = null
        var button: Button? = null
        var subtitle: Subtitle? = null
        var title: Title? = null
        var promoCodeInfo: PromoCodeInfo? = null
        reader.beginObject()
        // All bits set means every defaultable parameter still takes its default. Bit 0x10 stands
        // for promoCodeInfo, the fifth constructor parameter.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "backgroundColor", "backgroundColor", reader)
                1 -> button = buttonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("button", "button", reader)
                2 -> subtitle = subtitleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                3 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> {
                    // Unlike the required keys, an explicit null is accepted here, and it still
                    // clears the bit because the key was present.
                    promoCodeInfo = promoCodeInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -17 is -1 with bit 0x10 cleared, so this branch runs only when the promoCode key was
        // seen and no default is needed.
        if (mask0 == -17) {
            return BannerInfo(
                backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader),
                button = button ?: throw Util.missingProperty("button", "button", reader),
                subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                promoCodeInfo = promoCodeInfo
            )
        } else {
            // Kotlin's synthetic constructor takes the five properties, then the int mask, then
            // the marker. A set bit makes it use the declared default, which here is null for
            // promoCodeInfo.
            val localConstructor: Constructor<BannerInfo> = this.constructorRef ?:
            BannerInfo::class.java.getDeclaredConstructor(String::class.java, Button::class.java,
                Subtitle::class.java, Title::class.java, PromoCodeInfo::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Required properties are still checked here, so a missing title throws
            // missingProperty before the constructor runs. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader),
                button ?: throw Util.missingProperty("button", "button", reader),
                subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                promoCodeInfo,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BannerInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("button")
        buttonAdapter.toJson(writer, value_.button)
        writer.name("subtitle")
        subtitleAdapter.toJson(writer, value_.subtitle)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        // The JSON key is promoCode even though the property is promoCodeInfo. Whether a null
        // value is written depends on the writer's serializeNulls setting.
        writer.name("promoCode")
        promoCodeInfoAdapter.toJson(writer, value_.promoCodeInfo)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BannerInfo").append(')')
    }
}
