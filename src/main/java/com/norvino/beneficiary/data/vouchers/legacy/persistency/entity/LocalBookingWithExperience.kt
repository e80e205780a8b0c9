/*
 * Pairs a stored booking with its experience so that one Room query returns both.
 */
package com.norvino.beneficiary.data.vouchers.legacy.persistency.entity

import androidx.room.Embedded
import androidx.room.Relation

class LocalBookingWithExperience {

    @Embedded
    lateinit var localBooking: LocalBookingEntity

    /**
     * Room loads every ExperienceEntity row whose id equals the booking's experienceId and reads
     * each one as an ExperienceWithPartner.
     */
    @Relation(
            parentColumn = "experienceId", /* local entity : LocalBookingEntity */
            entityColumn = "id",
            entity = ExperienceEntity::class
    )
    internal lateinit var experiences: List<ExperienceWithPartner>

    fun getExperience(): ExperienceWithPartner {
        // Throws NoSuchElementException when no experience row matched.
        return experiences.first()
    }

    override fun toString(): String {
        return "LocalBookingWithExperience(localBooking=$localBooking, experiences=$experiences)"
    }
}
