package app.map.event

import app.vouchers.rows.ItemType
import maps.ActivityPosition

/**
 * Carries an experience selected on the map.
 */
class ExperienceSelected(
    val experience: ActivityPosition
) : ItemType(1)
