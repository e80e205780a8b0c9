/*
 * Shows a box map screen for one voucher. The voucher id comes from a Parcelable intent extra, is
 * read while the view model is built, and is passed to a BoxMapPlusFragment placed in the layout's
 * holder. The toolbar title follows the view model's live box. Back and the close item only ask
 * the view model to refresh. Leaving the screen, with a slide-out animation, happens when a
 * NavigationAction.Transition event reaches the behaviour handler.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxmap.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.norvino.beneficiary.vouchers.legacy.views.boxmap.fragments.BoxMapPlusFragment
import com.norvino.beneficiary.vouchers.legacy.views.boxmap.models.BoxMapPlusActivityParameters
import com.norvino.beneficiary.vouchers.legacy.views.boxmap.models.BoxMapPlusFragmentParameters
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import app.booking.form.CreatorViewModelFactory
import navigation2.NavigationAction
import com.norvino.beneficiary.R.anim as AnimResources
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.ResourceMenus
import app.boxmap.viewmodel.BoxMapPlusViewModel

class BoxMapPlusActivity : BaseNorvinoBehaviourActivity<BoxMapPlusViewModel>() {

    /**
     * This is assigned only in createViewModel, so that must run before addFragment reads
     * voucherId, or the lateinit access throws.
     */
    private lateinit var parameters: BoxMapPlusActivityParameters

    /**
     * Fails fast with IllegalArgumentException when the intent has no parameters under
     * BOX_MAP_PLUS_PARAMETERS, because getParcelableExtra then returns null.
     */
    private fun readParameters(intent: Intent): BoxMapPlusActivityParameters {
        return intent.getParcelableExtra(BOX_MAP_PLUS_PARAMETERS)
            ?: throw IllegalArgumentException("missing $BOX_MAP_PLUS_PARAMETERS")
    }

    override fun createBehaviourFactory(): ActivityEventHandler {
        return ActivityEventBinding(this) { event ->
            when (event) {
                is NavigationAction.Transition -> {
                    // Runs the default back handling and bypasses this class's own onBackPressed,
                    // which would only request a refresh again. Returning true marks the event as
                    // handled, while any other event gives false.
                    callSuperOnBackPressed()
                    overridePendingTransition(AnimResources.do_nothing, AnimResources.slide_out)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * This does not leave the screen itself; going back happens only through the Transition branch
     * of createBehaviourFactory.
     */
    override fun onBackPressed() {
        viewModel.requestRefresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.box_map_plus)

        setupViews()
        observeBox()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(ResourceMenus.close_menu, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ResourceIds.action_close -> {
                viewModel.requestRefresh()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupViews() {
        setupToolbar()

        addFragment()
    }

    private fun addFragment() {
        // currentScreenName becomes this activity's simple class name, "BoxMapPlusActivity".
        val fragmentParameters = BoxMapPlusFragmentParameters(
            voucherId = parameters.voucherId,
            currentScreenName = this::class.java.simpleName
        )

        val fragment = BoxMapPlusFragment.newInstance(fragmentParameters)
        // The holder view's id equals ResourceIds.box_map_plus_fragment_holder, and replace drops
        // whatever fragment it held before.
        supportFragmentManager.beginTransaction()
            .replace(findViewById<FrameLayout>(ResourceIds.box_map_plus_fragment_holder).id, fragment)
            .commit()

        onFragmentAdded(fragment)
    }

    private fun observeBox() {
        // Observes with the activity as lifecycle owner and skips null boxes, so the title keeps
        // its last shown name.
        viewModel.getBoxLive().observe(this) { box ->
            box?.let {
                showBoxTitle(it)
            }
        }
    }

    private fun onFragmentAdded(fragment: BoxMapPlusFragment) {
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ResourceIds.box_map_plus_header_toolbar))
        // Hides the built-in action bar title so that only the box name TextView shows one.
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun showBoxTitle(box: Box) {
        findViewById<TextView>(ResourceIds.box_map_plus_header_title).text = box.name
    }

    override fun createViewModel(): BoxMapPlusViewModel {
        parameters = readParameters(intent)

        val creator = { BoxMapPlusViewModel(application, parameters) }

        // The factory is called only when no BoxMapPlusViewModel is stored for this activity yet.
        // After a configuration change, the stored instance built with the first parameters is
        // returned.
        return ViewModelProviders.of(
            this,
            CreatorViewModelFactory(creator)
        ).get(BoxMapPlusViewModel::class.java)
    }

    private fun callSuperOnBackPressed() = super.onBackPressed()

    companion object {
        private const val BOX_MAP_PLUS_PARAMETERS = "BoxMapPlusActivity.BOX_MAP_PLUS_PARAMETERS"
    }
}
