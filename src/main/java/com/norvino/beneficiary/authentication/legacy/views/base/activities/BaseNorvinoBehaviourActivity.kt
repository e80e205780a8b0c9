package com.norvino.beneficiary.authentication.legacy.views.base.activities

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.constraintlayout.widget.ConstraintLayout
import behaviour.ActivityDelegate
import dialog.DialogSystemVersionDeprecated
import dialog.DialogMaintenanceMode
import dialog.DialogUpdateVersion
import app.defaults.PriceBreakdownEvent
import app.navigation7.Destination
import app.screen.ConnectivityViewBehaviour
import app.screen.ScreenBehaviour
import app.update.ServiceToggle
import app.update.UpdatePrompt
import app.update.VersionChecker
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger.logVerbose
import org.koin.android.ext.android.inject
import viewmodel.BaseBehaviourViewModel

/**
 * Class which offers the utilities of a [BaseNorvinoViewModelActivity] activity for interacting with its [model] as well as the opportunity to attach functionality through [ScreenBehaviour] classes.
 */
abstract class BaseNorvinoBehaviourActivity<T : BaseBehaviourViewModel> : BaseNorvinoViewModelActivity<T>() {
    private val messageNotifier: ServiceToggle by inject()
    private val dialogNotifier: VersionChecker by inject()
    private val confirmationNotifier: UpdatePrompt by inject()
    private val behaviours: MutableList<ScreenBehaviour> = mutableListOf()
    private val tag = "BaseNorvinoBehaviourActivity"
    private lateinit var behaviourFactory: ActivityDelegate

    /**
     * Add [ScreenBehaviour] to this activity.
     *
     * @param behaviour [ScreenBehaviour] to add to the activity.
     *
     */
    fun addBehaviour(behaviour: ScreenBehaviour, index: Int? = null) {

            // A second connectivity behaviour is ignored silently, with no attach and no add;
            // index is honoured only for this type.
            if (behaviour is ConnectivityViewBehaviour) {
                val existingBehaviour =
                    behaviours.filterIsInstance<ConnectivityViewBehaviour>().firstOrNull()
                // Only one connectivity behaviour is attached per activity
                if (existingBehaviour == null) {
                // The view is attached before the behaviour is stored, so it has a root as soon as
                // it joins the list.
                attachBehaviourToLayout(behaviour)
                if (index != null) {
                    behaviours.add(index, behaviour)
                } else {
                    behaviours.add(behaviour)
                }}
            } else {
                attachBehaviourToLayout(behaviour)
                // Other behaviours always go to the end, whatever index is passed.
                behaviours.add(behaviour)
            }

        logVerbose("$tag", "behavioursSize(${behaviours.size})")
    }


    private fun observeEvents() {
        model.state.observe(this, ::handleAction)
        model.events.observe(this, ::onScreenEvent)
    }

    private fun handleAction(action: PriceBreakdownEvent?) {
        // Null states and states arriving while finishing are ignored, so no prompt opens over a
        // closing screen.
        if (action != null && !isFinishing) {
            logVerbose("$tag", "action($action)")
            when (action) {
                is DialogUpdateVersion -> {
                    confirmationNotifier.showPrompt(
                        this,
                        action.state,
                        onResult = { model.updateLoading(it) },
                        onDismiss = { model.resetLoading() },
                    )
                }
                is DialogSystemVersionDeprecated -> {
                    dialogNotifier.checkVersion(
                        this,
                        action.state,
                        onSuccess = { model.shareContent() },
                        onFailure = { this.finish() },
                    )
                }
                is DialogMaintenanceMode -> {
                    messageNotifier.applyState(this, action.state) {
                        model.showLoading()
                    }
                }
                else -> {}
            }
        }
    }

    private fun onScreenEvent(screenEvent: Destination?) {
        screenEvent?.let {
            dispatchScreenEvent(it)
        }
    }

    private fun attachBehaviourToLayout(behaviour: ScreenBehaviour) {
        // Nothing is attached before setContentView has inflated the base container; those
        // behaviours get the container later via onLayoutAttached.
        val baseLayoutContainer = R.id.base_layout_container
        // Ensure the layout with the ID exists in the activity
        if (findViewById<ConstraintLayout?>(baseLayoutContainer) != null) {
            val layout = findViewById<ConstraintLayout>(baseLayoutContainer)
            behaviour.onRootViewChanged(layout)
        }
    }


    fun dispatchScreenEvent(screenEvent: Destination) {
        logVerbose("NavigationDrawerActivity", "Received action type $screenEvent")
        // Step 1: Call onPause on all behaviours
        behaviours.forEach { it.onPause() }
        // Step 2: Pass the event to the behaviours until one of them handles it
        for (behaviour in behaviours) {
            // Order of the list is priority order: the first behaviour returning true consumes the
            // event.
            if (behaviour.onNextScreenEvent(screenEvent)) {
                break // Stop further event handling if one behaviour returns true
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        behaviours.forEach { it.onConfigurationChanged(newConfig) }
    }


    /**
     * Activity lifecycle method. Do not override unless for adding new lifecycle functionality. If needed the overriden method must always call the current implementation using needsed
     *
     * @see AppCompatActivity
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        behaviourFactory = createBehaviourFactory()
        // Behaviours come from the model's description, so the model must be ready before this
        // runs; each goes through addBehaviour and its connectivity dedup.
        behaviourFactory.createBehaviours(model.behaviours).forEach(::addBehaviour)
        // onCreate runs only after all behaviours are added, so each sees the complete list's
        // siblings.
        behaviours.forEach { it.onCreate() }
        // Observing last means an already-set LiveData value replays into fully created
        // behaviours.
        observeEvents()
    }

    /**
     * Activity lifecycle method. Do not override unless for adding new lifecycle functionality. If needed the overriden method must always call the current implementation using needsed
     *
     * @see AppCompatActivity
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The first behaviour returning true supplies the menu, and the default menu creation is
        // skipped.
        behaviours.forEach { if (it.onCreateMenu(menu)) return true }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Activity lifecycle method. Do not override unless for adding new lifecycle functionality. If needed the overriden method must always call the current implementation using needsed
     *
     * @see AppCompatActivity
     */
    override fun onDestroy() {
        super.onDestroy()
        // Behaviours are destroyed after the superclass and then dropped so the list holds no
        // references to this activity.
        behaviours.forEach { it.onDestroy() }
        behaviours.clear()
    }

    /**
     * Activity lifecycle method. Do not override unless for adding new lifecycle functionality. If needed the overriden method must always call the current implementation using needsed
     *
     * @see AppCompatActivity
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A behaviour claiming the item stops the base handling, including the home-as-back
        // navigation.
        behaviours.forEach { if (it.onMenuItemSelected(item)) return true }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Activity lifecycle method. Do not override unless for adding new lifecycle functionality. If needed the overriden method must always call the current implementation using needsed
     *
     * @see AppCompatActivity
     */
    override fun onPostCreate(bundle: Bundle?) {
        super.onPostCreate(bundle)
        behaviours.forEach { it.onSaveState(bundle) }
    }

    /**
     * Activity lifecycle method. Do not override unless for adding new lifecycle functionality. If needed the overriden method must always call the current implementation using needsed
     *
     * @see AppCompatActivity
     */
    override fun onResume() {
        super.onResume()
        behaviours.forEach { it.onResume() }
    }

    /**
     * Default implementation inflates the layout into the base layout container and attaches that container to the behaviours. If needed the overriden method must always call the current implementation using needsed
     *
     * @param layoutResID The desired layout ID.
     *
     */

    override fun setContentView(layoutResID: Int) {
        // The requested layout is always wrapped in the shared behaviour layout, which must
        // contain base_layout_container.
        super.setContentView(R.layout.base_activity_behaviour_layout)
        LayoutInflater.from(this).inflate(layoutResID,
            findViewById<ConstraintLayout>(R.id.base_layout_container), true
        )
        logVerbose(tag, "behaviours($behaviours)")
        // Only behaviours added before this call are notified; later ones attach through
        // attachBehaviourToLayout.
        behaviours.forEach { it.addOfflineBar(findViewById<ConstraintLayout>(R.id.base_layout_container)) }
    }

    /**
     * The method used to create the [ScreenBehaviour] factory used for behaviour creation based on the behaviour data of the [T] view model at activity creation.
     *
     * @return The [ScreenBehaviour] factory to be used for behaviour creation.
     *
     */
    abstract fun createBehaviourFactory(): ActivityDelegate
}
