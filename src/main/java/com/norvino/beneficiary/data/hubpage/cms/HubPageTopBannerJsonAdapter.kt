/*
 * Converts a HubPageTopBanner to and from a JSON object, delegating each field to an adapter
 * obtained once from the Moshi instance at construction. fromJson reads keys in any order into
 * nullable locals and builds the banner only after the object is closed, so a missing required key
 * is detected once every key has been seen. toJson writes the three names in a fixed order.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [HubPageTopBanner]. `bannerLandingTarget` and `image` are
 * required and non-null; `button` is nullable.
 */
class HubPageTopBannerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HubPageTopBanner>() {

    override fun toString(): String = "GeneratedJsonAdapter(HubPageTopBanner)"

    /**
     * Positions here are the indices that selectName returns, so the when branches in fromJson
     * depend on this order; adding or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bannerLandingTarget",
        "button",
        "image",
    )

    private val bannerLandingTargetAdapter = moshi.adapter<BannerLandingTarget>(
        BannerLandingTarget::class.java,
        emptySet(),
        "bannerLandingTarget",
    )

    private val buttonAdapter = moshi.adapter<Button>(
        Button::class.java,
        emptySet(),
        "button",
    )

    private val imageAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "image",
    )

    override fun fromJson(reader: JsonReader): HubPageTopBanner {
        var bannerLandingTarget: BannerLandingTarget? = null
        var button: Button? = null
        var image: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required field given as an explicit JSON null fails here with unexpectedNull;
                // if the key repeats, the later value replaces the earlier one.
                0 -> bannerLandingTarget = bannerLandingTargetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bannerLandingTarget", "bannerLandingTarget", reader)
                1 -> button = buttonAdapter.fromJson(reader)
                2 -> image = imageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("image", "image", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return HubPageTopBanner(
            bannerLandingTarget = bannerLandingTarget
                ?: throw Util.missingProperty(
                    "bannerLandingTarget",
                    "bannerLandingTarget",
                    reader,
                ),
            button = button,
            image = image
                ?: throw Util.missingProperty("image", "image", reader),
        )
    }

    /**
     * Every name, including button, is always written, and a null button is still handed to
     * buttonAdapter.
     */
    override fun toJson(writer: JsonWriter, value: HubPageTopBanner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerLandingTarget")
        bannerLandingTargetAdapter.toJson(writer, value.bannerLandingTarget)
        writer.name("button")
        buttonAdapter.toJson(writer, value.button)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.endObject()
    }
}
