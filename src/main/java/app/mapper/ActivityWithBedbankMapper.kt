/*
 * Converts an ActivityDetailsWithBedbankInfo into a BoxActivity, like the plain details mapper,
 * but adds cancellation info from the first experience and optional bed bank data. The isBedBank
 * flag in BasicInfo and the bedBankData field both depend on whether bedbankData is present, so
 * the two agree.
 */
package app.mapper

import com.norvino.beneficiary.api.model.ActivityDetailsWithBedbankInfo
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BasicInfo
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.CancellationInfo
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.FullInfo
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.toLocalBedBankData
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.toLocalRestrictionsBaseValueModel

fun ActivityDetailsWithBedbankInfo.toBoxActivity(added: Int = -1): BoxActivity {
    // Only the first experience decides cancellation, and with no experiences the activity counts
    // as not cancellable.
    val refundable = this.experiences.firstOrNull()?.isCancellable ?: false
    // With no first experience, or no days value on it, cancellationPolicyDays becomes -1f.
    val cancellationPolicy = this.experiences.firstOrNull()?.cancellationPolicyDays ?: -1f

    val basicInfo = BasicInfo(
        name = this.name,
        averageRating = this.averageRating,
        reviewsNumber = this.reviewsNumber,
        isReservable = this.isReservable,
        images = this.images?.map { ItemImage(it.url) }
            .orEmpty(),
        experiences = ExperienceMapper.toExperiences(this.experiences),
        partner = this.partner.toPartner(),
        peopleNumber = this.peopleNumber,
        null,
        cancellationPolicyInfo = CancellationInfo(
            isCancellable = refundable,
            cancellationPolicyDays = cancellationPolicy
        ),
        isBedBank = this.bedbankData != null
    )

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
        restrictions = this.experienceAvailabilityRestrictions?.toLocalRestrictionsBaseValueModel(),
        bedBankData = this.bedbankData?.let {
            // A missing minimum booking duration is passed as 0, and the price is converted only
            // when present, otherwise null.
            val minimumBookingDuration = this.minimumBookingDuration ?: 0
            it.toLocalBedBankData(minimumBookingDuration, this.price?.toLocalPrice())
        }
    )
}
