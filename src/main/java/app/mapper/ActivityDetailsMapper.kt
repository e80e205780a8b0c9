/*
 * Converts an ActivityDetails API model into a BoxActivity. It builds a BasicInfo from the listing
 * fields and a FullInfo from the description and booking flags. The experiences go through
 * ExperienceMapper and the partner through its toPartner extension.
 */
package app.mapper

import com.norvino.beneficiary.api.model.ActivityDetails
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BasicInfo
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.FullInfo
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.toLocalRestrictionsExperienceAvailabilityRestrictions

/**
 * The added argument is passed through unchanged as BoxActivity's second positional value and
 * defaults to -1 when callers omit it.
 */
fun ActivityDetails.toBoxActivity(added: Int = -1): BoxActivity {
    // When the API gives no images, the list falls back to an empty one, so BasicInfo gets a
    // non-null list.
    val basicInfo = BasicInfo(
        name = this.name,
        averageRating = this.averageRating,
        reviewsNumber = this.reviewsNumber,
        isReservable = this.isReservable,
        images = this.images?.map { ItemImage(it.url) }
            .orEmpty(),
        experiences = ExperienceMapper.toExperiencesFromApiModel(this.experiences),
        partner = this.partner.toPartner(),
        peopleNumber = this.peopleNumber,
        null
    )

    // The restrictions value stays null when the API model has no availability restrictions.
    return BoxActivity(
        this.id,
        added,
        null,
        basicInfo = basicInfo,
        fullInfo = FullInfo(
            this.description,
            this.beneficiaryBookingFlow,
            this.hasExtraNights
        ),
        restrictions = this.experienceAvailabilityRestrictions?.toLocalRestrictionsExperienceAvailabilityRestrictions()
    )
}
