/*
 * Assembles a BoxActivity from an API activity, nesting its basic information, mapped partner,
 * experiences and converted product.
 */
package app.mapper

import com.norvino.beneficiary.api.model.SbxPlusActivity as ApiActivity
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BasicInfo
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity

/**
 * The caller's index is stored as given, and a null image list becomes empty; partner and product
 * go through this package's own converters.
 */
fun ApiActivity.toBoxActivity(index: Int): BoxActivity {
    return BoxActivity(
        activityId = id,
        index = index,
        basicInfo = BasicInfo(name,
            averageRating,
            reviewsNumber,
            isReservable,
            images?.map { image -> ItemImage(image.url) } ?: emptyList(),
            ExperienceMapper.toExperiencesFromApiModel(experiences),
            partner.toPartner(),
            peopleNumber,
            isInstantBooking,
            isBedBank = isBedbank ),
        plusActivityProduct = product.toLocalSbxPlusActivityProduct()
    )
}
