/*
 * Flattens API experiences into one list with an Experience per component, each tagged with its
 * parent experience id. A SEPARATOR entry sits between consecutive experiences.
 */
package app.mapper

import com.norvino.beneficiary.api.model.ExperienceWithCancellationPolicy
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Experience
import com.norvino.beneficiary.api.model.Experience as ApiExperience

object ExperienceMapper {
    /**
     * Example: experience A with components x and y, then B with z, gives [A:x, A:y, separator,
     * B:z]. An empty input gives an empty list.
     */
    fun toExperiences(arrayOfExperiences: List<ExperienceWithCancellationPolicy>): MutableList<Experience> {
        val result = mutableListOf<Experience>()
        arrayOfExperiences.forEach {
            it.components.forEach { component ->
                result.add(Experience(it.id, component.name))
            }
            // A separator follows every experience, even one with no components, so separators can
            // end up adjacent or leading.
            result.add(Experience(null, "", Experience.ExperienceType.SEPARATOR))
        }

        // drop the trailing separator
        if (result.size > 0) {
            result.removeAt(result.lastIndex)
        }

        return result
    }

    /**
     * Same algorithm as toExperiences, but for the plain API Experience type.
     */
    fun toExperiencesFromApiModel(arrayOfExperiences: List<ApiExperience>): MutableList<Experience> {
        val result = mutableListOf<Experience>()
        arrayOfExperiences.forEach {
            it.components.forEach { component ->
                result.add(Experience(it.id, component.name))
            }
            result.add(Experience(null, "", Experience.ExperienceType.SEPARATOR))
        }

        // drop the trailing separator
        if (result.size > 0) {
            result.removeAt(result.lastIndex)
        }

        return result
    }
}
