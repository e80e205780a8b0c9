package onboarding

import com.norvino.beneficiary.domain.model.PurchaseMode

/**
 * Ánh xạ loại luồng người mua sang loại luồng hướng dẫn có thể hiển thị.
 */
fun PurchaseMode.toOnboardingFlowType(): OnboardingFlowType = when (this) {
    // The `when` has no else branch, so a new PurchaseMode value will not compile until it is
    // mapped here.
    PurchaseMode.BUY -> OnboardingFlowType.BUY
    PurchaseMode.BOOK -> OnboardingFlowType.BOOK
}
