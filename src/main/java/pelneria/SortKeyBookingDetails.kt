package pelneria

import app.info.BoxInfo

/**
 * sort key by the booking start date
 */
internal object SortKeyBookingDetails : (BoxInfo) -> Comparable<*>? {
    /**
     * The key is null when the box has no booking.
     */
    override fun invoke(boxInfo: BoxInfo): Comparable<*>? = boxInfo.box.booking?.startDate
}
