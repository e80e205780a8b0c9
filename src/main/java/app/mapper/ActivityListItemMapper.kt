/*
 * Builds a lighter BoxActivity from an ActivityListItem, filling only BasicInfo and leaving the
 * other BoxActivity fields at their defaults.
 */
package app.mapper

import com.norvino.beneficiary.api.model.ActivityListItem
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Experience
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BasicInfo
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity

/**
 * The added value defaults to -1 when omitted.
 */
fun ActivityListItem.toBoxActivity(added: Int = -1): BoxActivity {
    // Each experience keeps only its id, and missing images become an empty mutable list.
    val basicInfo = BasicInfo(
        name = this.name,
        averageRating = this.averageRating,
        reviewsNumber = this.reviewsNumber,
        images = this.images?.map { ItemImage(it.url) } ?: mutableListOf(),
        experiences = this.experiences.map { Experience(it.id) },
        partner = this.partner.toPartner(),
        peopleNumber = this.peopleNumber,
        isBedBank = this.isBedbank
    )

    return BoxActivity(
        this.id,
        added,
        basicInfo = basicInfo
    )
}
