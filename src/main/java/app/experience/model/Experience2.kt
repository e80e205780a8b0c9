/*
 * Holds an experience's id, name, partner and optional image list as private data-class fields,
 * read through explicit getters; the id has no getter.
 */
package app.experience.model

data class Experience2 (

    private val id : String,
    private val name : String,
    private val partner :ExperiencePartner,
    private val images: List<String>?
)
{

        fun getImages(): List<String>? {
            return images
        }

        fun getExperienceName(): String {
            return name
        }

        fun getPartner(): ExperiencePartner {
            return partner
        }

    override fun toString(): String {
        return "Experience(id=$id, name=$name, partner=$partner, images=$images)"
    }
}
