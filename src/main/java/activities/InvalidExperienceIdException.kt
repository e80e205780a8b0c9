package activities

/**
 * Represents a failure when the caller attempts to perform an activity action that requires an experience id,
 * but this id is not found in the activity
 */
internal class InvalidExperienceIdException(
    activityId: String
) : Throwable("This request does not have a valid experience id. activityId($activityId)")
