/*
 * Hosts a list of screen behaviours next to the view model and forwards lifecycle callbacks, menus
 * and configuration changes to them in list order. In onCreate the subclass factory turns
 * model.getBehaviours() into behaviours, which are added and resumed before the model's two
 * LiveData streams are observed. One stream drives the update, deprecation and maintenance
 * prompts, and the other carries screen events. setContentView wraps each screen layout in a
 * shared container that behaviours hook into, and onDestroy detaches and drops all behaviours.
 */
package com.norvino.beneficiary.vouchers.legacy.views.base.activities

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import dialog.DialogSystemVersionDeprecated
import dialog.DialogMaintenanceMode
import dialog.DialogUpdateVersion
import app.navigation5.ConnectivityViewBehaviour
import app.navigation5.ScreenCallbacks
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import app.defaults.PriceBreakdownEvent
import behaviour.ActivityEventHandler
import app.update.ServiceToggle
import app.update.UpdatePrompt
import app.update.VersionChecker
import navigation2.NavigationAction
import org.koin.android.ext.android.inject
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.booking.form.NorvinoBehaviourViewModel

abstract class BaseNorvinoBehaviourActivity<T : NorvinoBehaviourViewModel> :
    BaseNorvinoViewModelActivity<T>() {


    private val tag = "BaseNorvinoBehaviourActivity"

    /**
     * Each collaborator is resolved from Koin lazily, on the first call of its getter, so a screen
     * that never gets the matching action never resolves it.
     */
    private val behaviourManager: Lazy<ServiceToggle> = inject()

    private fun getBehaviourManager() = behaviourManager.value

    private val dialogHandler: Lazy<VersionChecker> = inject()

    private fun getDialogHandler() = dialogHandler.value

    private val snackbarHandler: Lazy<UpdatePrompt> = inject()

    private fun getSnackbarHandler() = snackbarHandler.value


    /**
     * Order matters here, because menu handling and screen-event dispatch stop at the first
     * behaviour that returns true, so earlier entries take precedence.
     */
    private val behaviours = mutableListOf<ScreenCallbacks>()
    private lateinit var behaviourFactory: ActivityEventHandler

    private fun observeViewModel() {
        model.getState().observe(this, { handleAction(it) })
        model.getStateLiveData().observe(this, Observer { onScreenEvent(it) })
    }


    private fun handleAction(action: PriceBreakdownEvent?) {
        // Null actions are dropped, and so are actions that arrive while the activity is
        // finishing, so no prompt opens on a closing screen; action types outside the three
        // branches are ignored.
        if (action != null && !isFinishing) {
            Logger.logVerbose(tag, "action($action)")
            when (action) {
                is DialogUpdateVersion ->
                    getSnackbarHandler().showPrompt(
                        this,
                        action.state,
                        onResult = { model.resetIfNeeded(it) },
                        onDismiss = { model.refresh() }
                    )
                is DialogSystemVersionDeprecated ->
                    this.getDialogHandler().checkVersion(
                        this,
                        action.state,
                        onSuccess = { model.openHomeWebLink() },
                        onFailure = { finish() }
                    )
                is DialogMaintenanceMode ->
                    this.getBehaviourManager().applyState(
                        this,
                        action.state,
                        onSuccess = { model.retry() }
                    )
            }
        }

    }

    private fun onScreenEvent(screenEvent: NavigationAction?) {
        screenEvent?.let { dispatchScreenEvent(it) }
    }

    abstract fun createBehaviourFactory(): ActivityEventHandler

    /**
     * If the container is not yet in the view hierarchy, findViewById gives null and the offline
     * bar is not inflated here; the behaviour still gets onRootViewCreated once setContentView
     * runs.
     */
    private fun attachBehaviourLayout(behaviour: ScreenCallbacks) {
        findViewById<ConstraintLayout>(ResourceIds.base_layout_container)?.let(behaviour::inflateOfflineBar)
    }

    /**
     * The integer position applies only to a connectivity behaviour and must lie in 0..size, or
     * add throws IndexOutOfBoundsException; other behaviours go to the end. A second connectivity
     * behaviour is dropped without being attached, so adding two leaves one entry.
     */
    fun addBehaviour(behaviour: ScreenCallbacks, integer: Int? = null) {
        if (behaviour is ConnectivityViewBehaviour) {
            // Only one connectivity behaviour is kept per screen
            val existing = behaviours.filterIsInstance<ConnectivityViewBehaviour>().firstOrNull()
            if (existing == null) {
                attachBehaviourLayout(behaviour)
                if (integer != null) {
                    behaviours.add(integer, behaviour)
                } else {
                    behaviours.add(behaviour)
                }
            }
        } else {
            attachBehaviourLayout(behaviour)
            behaviours.add(behaviour)
        }
        Logger.logVerbose(tag, "behavioursSize(${behaviours.size})")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        behaviours.forEach { it.onConfigurationChanged(newConfig) }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        behaviourFactory = createBehaviourFactory()
        // The model is already set by the superclass onCreate, which runs first, so
        // getBehaviours() and the observers below can use it.
        behaviourFactory.createBehaviours(model.getBehaviours()).forEach { addBehaviour(it) }
        behaviours.forEach { it.onResume() }
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // firstOrNull stops at the first behaviour that returns true, so later behaviours are not
        // asked, and super runs only when none of them handled the menu.
        val menuItem = behaviours.firstOrNull { menuItem ->
            val onCreateOptionsMenu = menuItem.onCreateOptionsMenu(menu)
            onCreateOptionsMenu
        }
        return menuItem != null || super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Behaviours are detached after super.onDestroy, and the list is then cleared so that no
        // later callback reaches them.
        behaviours.forEach { it.onDetach() }
        behaviours.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val menuItem = behaviours.firstOrNull { it.onOptionsItemSelected(item) }
        return menuItem != null || super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(bundle: Bundle?) {
        super.onPostCreate(bundle)
        behaviours.forEach { it.onCreate(bundle) }
    }

    override fun onResume() {
        super.onResume()
        behaviours.forEach { it.onAttach() }
    }

    fun dispatchScreenEvent(screenEvent: NavigationAction) {
        Logger.logVerbose("NavigationDrawerActivity", "Received action type $screenEvent")
        // Every behaviour gets onDestroy before the event is offered to them in list order.
        behaviours.forEach { it.onDestroy() }
        // Stops at the first behaviour that consumes the event
        behaviours.any { it.onNextScreenEvent(screenEvent) }
    }


    // Wraps the given layout into the behaviour container layout
    override fun setContentView(layoutResId: Int) {
        // The shared layout must be set first so that the container id exists for the inflate and
        // for the behaviours; attachToRoot true makes the screen layout a child of that container.
        super.setContentView(LayoutResources.base_activity_behaviour_layout)
        LayoutInflater.from(this).inflate(layoutResId, findViewById(ResourceIds.base_layout_container), true)
            .also { Logger.logVerbose(tag, "behaviours($behaviours)") }
        behaviours.forEach { it.onRootViewCreated(findViewById<ConstraintLayout>(ResourceIds.base_layout_container)) }
    }
}
