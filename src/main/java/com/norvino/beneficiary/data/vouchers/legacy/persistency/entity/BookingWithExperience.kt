/*
 * Holds a booking with its experiences; both lateinit fields must be set before anything reads
 * them.
 */
package com.norvino.beneficiary.data.vouchers.legacy.persistency.entity

class BookingWithExperience {

    lateinit var booking: BookingEntity

    internal lateinit var experiences: List<ExperienceWithPartner>

    /**
     * Throws if experiences is empty.
     */
    val experience: ExperienceWithPartner
        get() = experiences.first()

    override fun toString(): String {
        return "CompletedBookingWithExperience(booking=$booking, experiences=$experiences)"
    }
}
