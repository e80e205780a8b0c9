/*
 * Reads the voucher id, the origin flag and the origin screen from the intent into a view model.
 * It shows the box's name, description and voucher code in the toolbar, and lists its options in a
 * recycler view fed by the model. Clicks on the voucher, the close button and the list items go to
 * the model, and a Transition action from it is turned into finish with that transition's
 * animations.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxoptions.activities

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsScreen
import app.booking.form.CreatorViewModelFactory
import app.boxoptions.BoxOptionsViewModel
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.upsell.adapter.UpsellAdapter
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import com.norvino.beneficiary.common_ui.utils.clicks
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import navigation2.NavigationAction

/**
 * A box's options (view pass, find experiences, favourites, exchange), opened over the vouchers
 * list, the landing or the box details with the extras of BoxOptionsCommand/BoxOptionsNavigator.
 */
class BoxOptionsActivity : BaseNorvinoBehaviourActivity<BoxOptionsViewModel>() {

    /**
     * Created with the activity and given to the recycler in onCreate, where its click stream is
     * also bound to the model.
     */
    private val adapter = UpsellAdapter()

    override fun createViewModel(): BoxOptionsViewModel {
        // A missing extra becomes an empty string rather than null.
        val voucherId = intent.getStringExtra(EXTRA_VOUCHER_ID).orEmpty()
        // Opened from the homepage/landing, find experiences opens the box; from the box itself it
        // only closes this screen.
        val fromHomepage = intent.getBooleanExtra(EXTRA_FROM_HOMEPAGE, false)
        // Null when the caller set no origin screen.
        val originScreen = intent.getStringExtra(EXTRA_ORIGIN_SCREEN)
        return ViewModelProviders.of(
            this,
            CreatorViewModelFactory {
                BoxOptionsViewModel(application, voucherId, fromHomepage, originScreen, AnalyticsScreen.BOX_OPTIONS.analyticsDesignation)
            }).get(BoxOptionsViewModel::class.java)
    }

    /**
     * A Transition closes the screen with the animations it carries.
     */
    override fun createBehaviourFactory(): ActivityEventHandler = ActivityEventBinding(this) {
        // Answers true only for a Transition; every other action gets false.
        if (it is NavigationAction.Transition) {
            finish()
            // Called straight after finish so that the transition's animations apply to this exit.
            overridePendingTransition(it.enterAnimRes, it.exitAnimRes)
            true
        } else {
            false
        }
    }

    override fun onBackPressed() {
        // super is not called, so back does not finish the screen here; that is left to the view
        // model's close.
        viewModel.close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_box_options)
        findViewById<RecyclerView>(ResourceIds.box_options_content_recycler_view).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        viewModel.bindClicks(
            findViewById<TextView>(ResourceIds.box_options_voucher).clicksThrottle(),
            findViewById<android.view.View>(ResourceIds.box_options_toolbar_close_button).clicks()
        )
        viewModel.bindSubject(adapter.clickActions)
        viewModel.boxOptionsList.observe(this) { adapter.updateItems(it) }
        // A null box clears the title and subtitle text.
        viewModel.selectedBox.observe(this) { showBox(it) }
    }

    private fun showBox(box: Box?) {
        findViewById<TextView>(ResourceIds.box_options_toolbar_box_title).text = box?.name
        findViewById<TextView>(ResourceIds.box_options_toolbar_box_subtitle).text = box?.description
        // The code shown comes from the model, not from the box.
        findViewById<TextView>(ResourceIds.box_options_voucher).text = viewModel.currentVoucherId
    }

    companion object {
        /**
         * Callers must put their extras under these exact keys. A key that differs reads as
         * missing: an empty id, false and a null origin.
         */
        private const val EXTRA_VOUCHER_ID = "BoxOptionsActivity.currentVoucherId"
        private const val EXTRA_FROM_HOMEPAGE = "BoxOptionsActivity.isFromHomepage"
        private const val EXTRA_ORIGIN_SCREEN = "BoxOptionsActivity.OriginScreen"
    }
}
