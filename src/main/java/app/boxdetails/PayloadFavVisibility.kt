package app.boxdetails

/*
    Class used as a payload for changing the visibility of
    the favorites star
 */
data class PayloadFavVisibility(val isVisible: Boolean)
