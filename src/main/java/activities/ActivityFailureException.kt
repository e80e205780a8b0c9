package activities

/**
 * Represents an error occurred when attempting to fetch activities.
 */
internal class ActivityFailureException(message: String) : Throwable(message)
