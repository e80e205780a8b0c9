package app.vouchers.rows

/**
 * Event for closing the promotional banner, holding the banner's adapter position.
 */
class PromotionalBannerCloseClick(index: Int) : ItemType(index)
