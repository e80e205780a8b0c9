package onboarding

import app.resources2.DrawableIds
import app.resources2.StringResources

/**
 * Biểu diễn nội bộ cho onboarding flow types được hỗ trợ.
 *
 * Các enum này ánh xạ hai loại onboarding flow (`BUY` và `BOOK`) thành drawable và string resource IDs tương ứng.
 */
enum class OnboardingFlowType(
    val imageId: Int,
    val titleId: Int,
    val textId: Int
) {
    /**
     * BUY takes its title and text from the step1 strings.
     */
    BUY(
        imageId = DrawableIds.ic_onboarding_buy,
        titleId = StringResources.onboarding_step1_buyer_flow_title,
        textId = StringResources.onboarding_step1_buyer_flow_description
    ),
    /**
     * BOOK uses the register drawable and the step2 strings, keeping the two flows visually
     * distinct.
     */
    BOOK(
        imageId = DrawableIds.ic_onboarding_register,
        titleId = StringResources.onboarding_step2_buyer_flow_title,
        textId = StringResources.onboarding_step2_buyer_flow_description
    )
}
