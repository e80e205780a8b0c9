/*
 * Reads and writes BannerLandingTarget as a JSON object with one required key and two optional
 * ones. fromJson clears a bit in a mask for each optional key it meets. It then calls the plain
 * constructor if both optional keys were present, or else Kotlin's synthetic defaults constructor,
 * which it looks up once and caches. toJson passes all three keys to the writer in a fixed order.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BannerLandingTargetJsonAdapter(moshi: Moshi) : JsonAdapter<BannerLandingTarget>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("productListingPageFilters", "target", "targetHubPage")

    private val productListingPageFiltersAdapter: JsonAdapter<ProductListingPageFilters?> =
        moshi.adapter(ProductListingPageFilters::class.java, emptySet(), "productListingPageFilters")

    private val targetAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "target")

    private val targetHubPageAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "targetHubPage")

    @Volatile
    private var constructorRef: Constructor<BannerLandingTarget>? = null

    override fun fromJson(reader: JsonReader): BannerLandingTarget {
        var productListingPageFilters: ProductListingPageFilters? = null
        var target: String? = null
        var targetHubPage: String? = null
        reader.beginObject()
        // Bit 0x01 tracks productListingPageFilters and bit 0x04 tracks targetHubPage, matching
        // their parameter positions 0 and 2. target has no default and so has no bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productListingPageFilters = productListingPageFiltersAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }
                // An explicit null for target throws unexpectedNull here, whereas an absent target
                // throws missingProperty after the object closes.
                1 -> target = targetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)
                2 -> {
                    targetHubPage = targetHubPageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0x01 and 0x04 cleared is -6. If only targetHubPage arrived, the mask is -5;
        // bit 0 is then still set, so productListingPageFilters gets its default null.
        return if (mask0 == -6) {
            BannerLandingTarget(
                productListingPageFilters = productListingPageFilters,
                target = target ?: throw Util.missingProperty("target", "target", reader),
                targetHubPage = targetHubPage
            )
        } else {
            // The lookup lists the three property types, the int mask and the marker type. A race
            // between threads only repeats it.
            val localConstructor: Constructor<BannerLandingTarget> = this.constructorRef ?:
            BannerLandingTarget::class.java.getDeclaredConstructor(ProductListingPageFilters::class.java,
                String::class.java, String::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                productListingPageFilters,
                target ?: throw Util.missingProperty("target", "target", reader),
                targetHubPage,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BannerLandingTarget?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productListingPageFilters")
        productListingPageFiltersAdapter.toJson(writer, value_.productListingPageFilters)
        writer.name("target")
        targetAdapter.toJson(writer, value_.target)
        writer.name("targetHubPage")
        targetHubPageAdapter.toJson(writer, value_.targetHubPage)
        writer.endObject()
    }

    /**
     * Capacity 41 equals the length of "GeneratedJsonAdapter(BannerLandingTarget)": 21 + 19 + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("BannerLandingTarget").append(')')
    }
}
