/*
 * Wraps an experience with its partner list and exposes the first partner; set both lateinit
 * fields before reading.
 */
package com.norvino.beneficiary.data.vouchers.legacy.persistency.entity

class ExperienceWithPartner {

    lateinit var experience: ExperienceEntity

    internal lateinit var partners: List<PartnerEntity>

    /**
     * Throws when partners is empty.
     */
    val partner: PartnerEntity
        get() = partners.first()

    override fun toString(): String {
        return "ExperienceWithPartner(experience=$experience, partners=$partners)"
    }
}
