/*
 * Inflates the row views for experience lists and extra-night upsell rows, fills in their text,
 * and shows the included label or price only when asked. Each view is inflated against the parent
 * for its layout params but not attached, so the caller must add it.
 */
package app.vouchers.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources.LayoutResources
import app.resources.ResourceIds
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Experience

object ExperienceViews {
    fun inflateExperience(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        experience: Experience,
        rowLayout: Int,
        isLabelVisible: Boolean = false,
    ): View {
        // The when has no else branch, so a new ExperienceType value needs a branch here before
        // this compiles.
        return when (experience.type) {
            Experience.ExperienceType.SEPARATOR -> {
                // Separators ignore rowLayout and isLabelVisible and always use the fixed
                // separator layout.
                inflater.inflate(
                    LayoutResources.experience_separator,
                    parent,
                    false,
                )
            }
            Experience.ExperienceType.COMPONENT -> {
                // rowLayout must contain both experience_component ids, because the found views
                // are used without a null check.
                val view =
                    inflater.inflate(
                        rowLayout,
                        parent,
                        false,
                    )
                view.apply {
                    findViewById<TextView>(ResourceIds.experience_component_text).text = experience.name
                    // The label is hidden unless isLabelVisible is true, and it is false by
                    // default.
                    findViewById<TextView>(ResourceIds.experience_component_included_label)
                        .setGoneUnless(isLabelVisible)
                }
            }
        }
    }

    fun inflateUpsellExtraNights(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        res: String?,
        componentText: String,
        rowLayout: Int,
        isLabelVisible: Boolean = false,
    ): View {
        return inflater.inflate(
            rowLayout,
            parent,
            false,
        ).apply {
            findViewById<TextView>(ResourceIds.rv_upsell_extra_nights_included_text).text = componentText
            // When res is null the price view is left as inflated: no text is set and its
            // visibility is not changed.
            res?.let {
                val rv_upsell_extra_nights_included_price =
                    ResourceIds.rv_upsell_extra_nights_included_price
                findViewById<TextView>(rv_upsell_extra_nights_included_price).text = res
                // The price is shown only when a price was given and isLabelVisible is true.
                findViewById<TextView>(rv_upsell_extra_nights_included_price)
                    .setGoneUnless(isLabelVisible)
            }
        }
    }
}
