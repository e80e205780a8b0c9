/*
 * Narrows the generic id lookup to ExperienceEntity items and adds no members.
 */
package app.lookup

import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.ExperienceEntity

interface ExperienceIdLookup : IdLookup<ExperienceEntity>
