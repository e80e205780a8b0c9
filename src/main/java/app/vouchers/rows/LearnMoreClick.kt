package app.vouchers.rows

/**
 * A single shared learn-more action. Its index is fixed at 0 because no row position is needed.
 */
object LearnMoreClick : BaseAction(0)
