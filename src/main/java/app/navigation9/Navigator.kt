package app.navigation9

interface Navigator {

    /**
     * With no argument this does nothing; a null navigable is skipped.
     */
    fun navigate(navigable: NavControllerNavigator? = null) {
        navigable?.navigate()
    }
}
