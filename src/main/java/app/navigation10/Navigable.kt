/*
 * A single navigation entry point with a defaulted descriptor; the companion's navigate and launch
 * are interchangeable wrappers that always call it without a descriptor.
 */
package app.navigation10

/**
 * Something that opens a screen; the descriptor carries an optional request code, scene transition
 * and navigation-graph destination.
 */
interface Navigable {
    fun navigate(descriptor: NavigationDescriptor? = null)

    companion object {
        /** Opens the screen of the given navigable with no descriptor. */
        fun navigate(navigable: Navigable) = navigable.navigate()

        /** Same as [navigate]: starts the navigable's screen. */
        fun launch(navigable: Navigable) = navigable.navigate()
    }
}
