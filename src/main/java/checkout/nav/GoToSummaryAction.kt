/*
 * Moves the navigation host in ViewIds.fragment_container to the summary destination.
 */
package checkout.nav

import androidx.fragment.app.FragmentActivity
import app.checkout.ViewIds
import app.navigation10.NavigationDescriptor
import app.navigation9.NavControllerNavigator

class GoToSummaryAction(
    activity: FragmentActivity?
) : NavControllerNavigator(
        activity,
        ViewIds.fragment_container
    ) {
    /**
     * The caller's descriptor, null or not, is ignored, and navigation targets go_to_summary with
     * only the destination id given.
     */
    override fun navigate(descriptor: NavigationDescriptor?) {
        super.navigate(
            NavigationDescriptor(
                destinationId = ViewIds.go_to_summary
            )
        )
    }
}
