/*
 * Converts HomePageTopBanner to and from a JSON object, handing each field's value to the Moshi
 * adapter for its type. fromJson collects values into local nullables and skips unknown keys.
 * After the object closes, it requires bannerLandingTarget and image before building the banner;
 * bannerInfo may be absent or null. toJson writes all three keys in a fixed order, and passes a
 * null bannerInfo to its adapter.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomePageTopBannerJsonAdapter(moshi: Moshi) : JsonAdapter<HomePageTopBanner>() {
    /**
     * The position of each name here is the number selectName returns, and fromJson's when
     * branches match on it, so this order and those branch numbers must change together.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("bannerInfo", "bannerLandingTarget", "image")

    private val bannerInfoAdapter: JsonAdapter<BannerInfo?> =
            moshi.adapter<BannerInfo?>(BannerInfo::class.java, emptySet(), "bannerInfo")

    private val bannerLandingTargetAdapter: JsonAdapter<BannerLandingTarget> =
            moshi.adapter<BannerLandingTarget>(BannerLandingTarget::class.java, emptySet(),
                    "bannerLandingTarget")

    private val imageAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "image")

    override fun fromJson(reader: JsonReader): HomePageTopBanner {
        var bannerInfo: BannerInfo? = null
        var bannerLandingTarget: BannerLandingTarget? = null
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bannerInfo = bannerInfoAdapter.fromJson(reader)
                // An explicit JSON null fails here at once with unexpectedNull, while a missing
                // key is only caught after the loop with missingProperty.
                1 -> bannerLandingTarget =
                        bannerLandingTargetAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bannerLandingTarget",
                                    "bannerLandingTarget", reader)

                2 -> image = imageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image", "image", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: skipName drops the key and skipValue drops its whole
                    // value, nested objects included, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after endObject so keys may come in any order; for example, {"image":"x"} reaches
        // here with bannerLandingTarget null and throws.
        if (bannerLandingTarget == null) {
            throw Util.missingProperty("bannerLandingTarget", "bannerLandingTarget", reader)
        }
        if (image == null) {
            throw Util.missingProperty("image", "image", reader)
        }
        return HomePageTopBanner(
            bannerInfo, bannerLandingTarget, image
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomePageTopBanner?) {
        // A null banner is rejected; callers that need JSON null wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerInfo")
        bannerInfoAdapter.toJson(writer, value_.bannerInfo)
        writer.name("bannerLandingTarget")
        bannerLandingTargetAdapter.toJson(writer, value_.bannerLandingTarget)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("HomePageTopBanner").append(')')
    }
}
