/*
 * Maps a ProductExperience API model onto the Experience2 domain model, flattening the partner's
 * location into city and region and reducing images to their URLs; null images stay null.
 */
package app.experiences

import app.experience.model.Experience2
import app.experience.model.ExperiencePartner
import com.norvino.beneficiary.api.model.ProductExperience

public fun ProductExperience.toExperience(): Experience2 {
    return Experience2(
        id = id,
        name = name,
        partner = partner.let { partner ->
            ExperiencePartner(
                city = partner.location.city,
                region = partner.location.regionName
            )
        },
        images = images?.map { it.url }
    )
}
