package app.map.event

import app.vouchers.rows.ItemType
import maps.ActivityPosition

/**
 * Carries a loaded collection of experiences; counts as one item per experience.
 */
class ExperiencesLoaded(
    val experiences: Collection<ActivityPosition>
) : ItemType(experiences.size)
