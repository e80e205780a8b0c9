package textformat

import app.util.replacePlaceholdersIgnoreCase
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity

/**
 * Fills a booking text's activity placeholders ({activity_name}, {partner_name}, {people_number}) from the booked
 * activity; a missing value leaves an empty text in its place.
 */
fun String.toTextUserActivities(activity: BoxActivity? = null): String = replacePlaceholdersIgnoreCase(
    "activity_name" to (activity?.basicInfo?.name ?: ""),
    "partner_name" to (activity?.basicInfo?.partner?.name ?: ""),
    "people_number" to (activity?.basicInfo?.peopleNumber ?: ""),
)
