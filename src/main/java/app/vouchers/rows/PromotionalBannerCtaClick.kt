package app.vouchers.rows

/**
 * Event telling that the call-to-action of the promotional banner at this position was tapped.
 */
class PromotionalBannerCtaClick(index: Int) : ItemType(index)
