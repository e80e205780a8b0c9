/*
 * A null error means there is no failure to report.
 */
package favourites

/**
 * The favourite heart of the activity details: a failed add or remove carries the favourite state the heart goes
 * back to, so the icon matches the real state.
 */
data class Favourites(val error: Error? = null) {

    /**
     * isFavourite is nullable, so a failure may carry no state to restore.
     */
    sealed class Error(val isFavourite: Boolean?) {
        class AddFailed(isFavourite: Boolean?) : Error(isFavourite)
        class RemoveFailed(isFavourite: Boolean?) : Error(isFavourite)
        class NoNetwork(isFavourite: Boolean?) : Error(isFavourite)
    }
}
