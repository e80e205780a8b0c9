/*
 * Turns a view model's state observers into screen behaviours bound to one activity.
 */
package behaviour

import app.screen.ScreenBehaviour

/**
 * Builds a legacy screen's [ScreenBehaviour]s from the behaviours its view model holds
 * (`viewmodel.BaseBehaviourViewModel.behaviours`); the screen forwards its lifecycle and navigation events to them.
 */
interface ActivityDelegate {
    /**
     * The implementation shown returns an empty list when no NavigationBehaviour is present.
     */
    fun createBehaviours(behaviours: List<StateObserver>): List<ScreenBehaviour>
}
