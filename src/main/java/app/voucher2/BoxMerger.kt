/*
 * Merges a newly received Box (other) into the one already held (box) and returns a copy of box.
 * Most fields take other's value and fall back to box's when other's is null or empty. Sticky
 * booleans are ORed, and error and booking always come from other. The flags bits decide whether
 * box's activity filters are kept and whether the date and current booking are cleared.
 */
package app.voucher2

import app.config2.getActivitiesCountCap
import app.config2.RemoteConfig
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box

class BoxMerger(
    private val firebaseRemoteConfig: RemoteConfig
) {
    /**
     * A getter, so every use re-reads the remote config value; zero or less turns capping off.
     */
    private val maxQuantity get() = firebaseRemoteConfig.getActivitiesCountCap().toInt()

    fun merge(
        box: Box,
        other: Box,
        flags: Int = 0 // bit mask: 1 = shouldResetDate, 2 = shouldResetBooking, 4 = shouldResetActivity
    ): Box {
        // Bits combine: flags = 5 sets shouldResetDate and shouldResetActivity but not
        // shouldResetBooking.
        val shouldResetActivity = flags and 4 != 0
        val shouldResetBooking = flags and 2 != 0
        val shouldResetDate = flags and 1 != 0

        return box.copy(
            voucherId = other.voucherId,
            voucherConfirmationCode =
                if (hasNonBlankCode(other)) other.voucherConfirmationCode else box.voucherConfirmationCode,
            type = (other.type ?: box.type),
            status = when {
                // FAILED from other always wins; otherwise the higher status by the type's own
                // ordering is kept, so apart from FAILED a merge never lowers the status.
                other.status == Box.BoxStatus.FAILED -> Box.BoxStatus.FAILED
                // Both statuses must be non-null here; a null one throws NullPointerException.
                other.status!! > box.status!! -> other.status
                else -> box.status
            },
            expirationDate = other.expirationDate ?: box.expirationDate,
            gracePeriodEndDate = other.gracePeriodEndDate ?: box.gracePeriodEndDate,
            description = other.description ?: box.description,
            productId = other.productId ?: box.productId,
            name = other.name ?: box.name,
            images = other.images.takeIf { !it.isNullOrEmpty() } ?: box.images,
            mainImageLoaded = other.mainImageLoaded || box.mainImageLoaded,
            displayedExtraNight = other.displayedExtraNight || box.displayedExtraNight,
            closedPromotionalBanner = other.closedPromotionalBanner || box.closedPromotionalBanner,
            closedCovidBanner = other.closedCovidBanner || box.closedCovidBanner,

            sort = if (shouldResetActivity) box.sort else other.sort,
            filter = if (shouldResetActivity) box.filter else other.filter,
            date = when {
                // Date reset takes priority: with flags = 5 the date becomes null even though an
                // activity reset alone would keep box.date.
                shouldResetDate -> null
                shouldResetActivity -> box.date
                else -> other.date ?: box.date
            },
            timestampForFilter = other.timestampForFilter ?: box.timestampForFilter,
            totalExperienceCount =
                if (shouldResetActivity) box.totalExperienceCount
                else when {
                    // A count of -1 from other means no new count, so box's count is kept.
                    other.totalExperienceCount == -1 -> box.totalExperienceCount
                    maxQuantity > 0 -> {
                        val newTotal = other.totalExperienceCount ?: 0
                        // With a cap of 50, a count of 80 becomes 50; a null count reads as 0, is
                        // not over the cap, and stays null.
                        if (newTotal > maxQuantity) maxQuantity else other.totalExperienceCount
                    }

                    else -> other.totalExperienceCount
                },
            calledActivities = other.calledActivities.ifEmpty { box.calledActivities },
            viewedActivities = other.viewedActivities.ifEmpty { box.viewedActivities },
            recentSearches = other.recentSearches.ifEmpty { box.recentSearches },
            error = other.error,

            isBooked = other.isBooked ?: box.isBooked,
            isRedeemed = other.isRedeemed ?: box.isRedeemed,
            isInvoiced = other.isInvoiced ?: box.isInvoiced,
            bookingUrl = other.bookingUrl ?: box.bookingUrl,
            exchangeUrl = other.exchangeUrl ?: box.exchangeUrl,
            isReservable = other.isReservable ?: box.isReservable,

            currentActivityBooking =
                if (shouldResetBooking) null
                else other.currentActivityBooking ?: box.currentActivityBooking,
            booking = other.booking,
            customType = other.customType ?: box.customType,
            customTypeString = other.customTypeString ?: box.customTypeString,

            universe = other.universe ?: box.universe,
            bundle = other.bundle ?: box.bundle,
        )
    }
}
