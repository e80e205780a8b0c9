package app.model

/**
 * The restriction texts of a booked experience, in the order the backend gives them.
 */
data class Restrictions(
    val restrictions: List<String>
)
