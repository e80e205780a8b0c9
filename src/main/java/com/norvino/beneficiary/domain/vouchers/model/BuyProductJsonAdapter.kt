/*
 * Converts BuyProduct to and from JSON with Moshi, reading the twelve keys in any order and
 * writing all twelve back. fromJson matches each key against options by index, decodes its value
 * with a shared string, boolean or int adapter, and clears that key's bit in a mask. After the
 * object ends, the mask picks the construction path: the plain constructor when every key was
 * seen, otherwise Kotlin's defaults constructor. That constructor is found by reflection and
 * cached in constructorRef. toJson needs a non-null value and writes keys in the same order as
 * options.
 */
package com.norvino.beneficiary.domain.vouchers.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BuyProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BuyProduct>() {
    /**
     * Key order here fixes the index that selectName returns. That index must match the when
     * branches and the mask bit each branch clears: index n clears bit n.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "text",
            "buttonText",
            "imageUrl",
            "backgroundColor",
            "textColor",
            "buttonBackgroundColor",
            "buttonForegroundColor",
            "displayButtonBorder",
            "showAtTop",
            "marginLeft",
            "marginRight",
            "marginCenter",
        )

    /**
     * One string adapter serves all seven string keys; the last argument is a name Moshi uses in
     * its error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "text",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "displayButtonBorder",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "marginLeft",
        )

    @Volatile
    private var constructorRef: Constructor<BuyProduct>? = null

    override fun fromJson(reader: JsonReader): BuyProduct? {
        // These starting values are placeholders. For an absent key, the value is passed but
        // ignored, because its set mask bit makes the defaults constructor use the declared
        // default instead (marginLeft becomes 16, not the 0 below).
        var text: String? = null
        var buttonText: String? = null
        var imageUrl: String? = null
        var backgroundColor: String? = null
        var textColor: String? = null
        var buttonBackgroundColor: String? = null
        var buttonForegroundColor: String? = null
        var displayButtonBorder: Boolean? = false
        var showAtTop: Boolean? = false
        var marginLeft: Int? = 0
        var marginRight: Int? = 0
        var marginCenter: Int? = 0
        reader.beginObject()
        // -1 sets every bit. Each key read clears its own bit, so a bit still set among the low
        // twelve marks a property left to its default.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the payload
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for any listed key ends in an exception rather than a default. A
                    // repeated key overwrites the earlier value and clears the same bit again.
                    text =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("text", "text", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    buttonText =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("buttonText", "buttonText", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    imageUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    backgroundColor =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    textColor =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("textColor", "textColor", reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    buttonBackgroundColor =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("buttonBackgroundColor", "buttonBackgroundColor", reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    buttonForegroundColor =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("buttonForegroundColor", "buttonForegroundColor", reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    displayButtonBorder =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("displayButtonBorder", "displayButtonBorder", reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    showAtTop =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("showAtTop", "showAtTop", reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    marginLeft =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginLeft", "marginLeft", reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    marginRight =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginRight", "marginRight", reader)
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    marginCenter =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginCenter", "marginCenter", reader)
                    mask0 = mask0 and 2048.inv()
                }
            }
        }
        reader.endObject()
        // All twelve properties were present: call the primary constructor directly.
        if (mask0 == 0xfffff000.toInt()) {
            // Each !! holds because a fully cleared mask means every local was assigned by a
            // branch that rejects null.
            return BuyProduct(
                text!!,
                buttonText!!,
                imageUrl!!,
                backgroundColor!!,
                textColor!!,
                buttonBackgroundColor!!,
                buttonForegroundColor!!,
                displayButtonBorder!!,
                showAtTop!!,
                marginLeft!!,
                marginRight!!,
                marginCenter!!,
            )
        } else {
            // Some properties are missing: use the synthetic defaults constructor with the mask.
            val localConstructor: Constructor<BuyProduct> =
                this.constructorRef ?: BuyProduct::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The looked-up signature is Kotlin's defaults constructor: the twelve property types,
            // an int mask, then the marker type. Here mask0 fills the mask and null fills the
            // marker. With mask 0xfffffefe, text and showAtTop take the read values and the other
            // ten take their declared defaults.
            return localConstructor.newInstance(
                text,
                buttonText,
                imageUrl,
                backgroundColor,
                textColor,
                buttonBackgroundColor,
                buttonForegroundColor,
                displayButtonBorder,
                showAtTop,
                marginLeft,
                marginRight,
                marginCenter,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property on each call, defaults included, so the output always carries all
     * twelve keys.
     */
    override fun toJson(
        writer: JsonWriter,
        value: BuyProduct?,
    ) {
        // Null is refused here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("buttonText")
        stringAdapter.toJson(writer, value.buttonText)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.name("textColor")
        stringAdapter.toJson(writer, value.textColor)
        writer.name("buttonBackgroundColor")
        stringAdapter.toJson(writer, value.buttonBackgroundColor)
        writer.name("buttonForegroundColor")
        stringAdapter.toJson(writer, value.buttonForegroundColor)
        writer.name("displayButtonBorder")
        booleanAdapter.toJson(writer, value.displayButtonBorder)
        writer.name("showAtTop")
        booleanAdapter.toJson(writer, value.showAtTop)
        writer.name("marginLeft")
        intAdapter.toJson(writer, value.marginLeft)
        writer.name("marginRight")
        intAdapter.toJson(writer, value.marginRight)
        writer.name("marginCenter")
        intAdapter.toJson(writer, value.marginCenter)
        writer.endObject()
    }

    /**
     * Identifies this adapter when it is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BuyProduct)"
}
