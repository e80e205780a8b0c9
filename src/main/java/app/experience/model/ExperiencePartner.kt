/*
 * Immutable pair of a city and an optional region, with getters; equality and hashing use both
 * fields.
 */
package app.experience.model

data class ExperiencePartner(
    private val city: String,
    private val region: String?
) {
    fun getCity(): String {
        return city
    }

    fun getRegion(): String? {
        return region
    }

    override fun toString(): String {
        return "ExperiencePartner(city=$city, region=$region)"
    }
}
