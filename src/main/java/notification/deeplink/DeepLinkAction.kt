/*
 * Sealed set of deep link destinations; the voucher and experience targets carry the codes needed
 * to open them.
 */
package notification.deeplink

sealed class DeepLinkAction {

    data class VoucherDetails(val voucherCode: String) : DeepLinkAction()

    object Homepage : DeepLinkAction()

    object BringToFront : DeepLinkAction()

    data class ExperienceDetails(val voucherCode: String, val experienceId: String) : DeepLinkAction()

    data class UpcomingVoucher(val voucherCode: String) : DeepLinkAction()

}
