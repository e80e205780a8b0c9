/*
 * Shows a generic success confirmation whose title and message come from a SuccessViewModel built
 * from the SuccessParameters in the intent. createViewModel also stores the analytics screen name
 * in successId, and onResume later checks it to decide whether to track the screen. After the
 * layout is first measured, a one-time listener positions the Done button based on whether the
 * content fits inside the scroll view. Back, the toolbar close item and the Done button all route
 * to the view model's continue handling.
 */
package com.norvino.beneficiary.vouchers.legacy.views.success.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.norvino.beneficiary.vouchers.legacy.views.success.model.SuccessParameters
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import app.booking.form.CreatorViewModelFactory
import org.koin.android.ext.android.inject
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.ResourceMenus
import scroll.ScrollHelper
import scrollview.ScrollViewWrapper
import tracking.AnalyticsTracker
import success.SuccessViewModel

class SuccessScreenActivity : BaseNorvinoBehaviourActivity<SuccessViewModel>() {

    /**
     * Stays null until createViewModel runs. It is only checked for null and is never read as a
     * value.
     */
    private var successId: String? = null

    private val activityTracker: AnalyticsTracker by inject()
    /**
     * Reused by both layout branches. Each use clones the current container constraints first, so
     * nothing carries over from an earlier use.
     */
    private val constraintSet = ConstraintSet()

    override fun createBehaviourFactory(): ActivityEventHandler = ActivityEventBinding(this)

    override fun createViewModel(): SuccessViewModel {
        val successScreenData = getSuccessParameters()

        // Set before the view model is fetched, so it is filled even when an existing view model
        // is returned.
        successId = successScreenData.getAnalyticsScreenName()

        return ViewModelProviders
            .of(
                this, CreatorViewModelFactory {
                    SuccessViewModel(application, successScreenData)
                }
            )
            .get(SuccessViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        setupDoneButton()
        observeViewModel()
    }

    /**
     * Back is handed to onContinue without calling super, the same as the close item.
     */
    override fun onBackPressed() = viewModel.onContinue()

    override fun onCreateOptionsMenu(menu: Menu): Boolean = true.also {
        menuInflater.inflate(ResourceMenus.close_menu, menu)
        menu.findItem(ResourceIds.action_close)?.icon =
            ContextCompat.getDrawable(this, DrawableIds.ic_close_white_small)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == ResourceIds.action_close) true.also { viewModel.onContinue() }
        else super.onOptionsItemSelected(item)

    /**
     * The pair is split into title and message. A null emission leaves both texts as they are.
     */
    private fun observeViewModel() =
        viewModel.getTitleAndSubtitle().observe(this) { titleAndMessage ->
            titleAndMessage?.let {
                val (title, message) = titleAndMessage
                findViewById<TextView>(ResourceIds.success_screen_title).text = title
                findViewById<TextView>(ResourceIds.success_screen_message).text = message
            }
        }

    private fun initViews() {
        setContentView(LayoutResources.activity_success_screen)
        setSupportActionBar(findViewById(ResourceIds.success_screen_toolbar))
        setupTitle()
        setupLayoutListener()
    }

    override fun onResume() {
        super.onResume()
        // Tracking happens on every resume, but only when the parameters produced a screen name.
        if (successId != null) activityTracker.trackObject(this)
    }

    private fun getSuccessParameters(): SuccessParameters =
        intent.getParcelableExtra(SUCCESS_PARAMETERS) ?: throw IllegalArgumentException(
            "Opened success activity without the required parameters"
        )

    private fun setupLayoutListener() {
        val view = findViewById<ConstraintLayout>(ResourceIds.success_screen_container)
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                // The listener waits until the container has a non-zero width and height, then
                // removes itself so the constraints are changed only once.
                if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // For example, a 900 px container inside a 1400 px scroll view fits and takes
                    // the first branch, while a 2000 px container takes the second.
                    if (findViewById<ConstraintLayout>(ResourceIds.success_screen_container).height <= findViewById<ScrollView>(ResourceIds.success_screen_scroll).height) {
                        // The content fits, so clear the Done button's top constraint
                        constraintSet.clone(findViewById<ConstraintLayout>(ResourceIds.success_screen_container))
                        constraintSet.clear(findViewById<Button>(ResourceIds.success_screen_done_button).id, ConstraintSet.TOP)
                        constraintSet.applyTo(findViewById<ConstraintLayout>(ResourceIds.success_screen_container))
                    } else {
                        // The content scrolls, so place the Done button below the message
                        val scrollViewHeightChange =
                            ScrollHelper(ScrollViewWrapper(findViewById<ScrollView>(ResourceIds.success_screen_scroll)))
                        constraintSet.clone(findViewById<ConstraintLayout>(ResourceIds.success_screen_container))
                        // Cloning first keeps the container's other constraints. The margin is the
                        // success_screen_margin_top dimension in pixels.
                        constraintSet.connect(
                            findViewById<Button>(ResourceIds.success_screen_done_button).id,
                            ConstraintSet.TOP,
                            findViewById<TextView>(ResourceIds.success_screen_message).id,
                            ConstraintSet.BOTTOM,
                            view.resources.getDimensionPixelSize(DimenIds.success_screen_margin_top)
                        )
                        constraintSet.applyTo(findViewById<ConstraintLayout>(ResourceIds.success_screen_container))
                    }
                }
            }
        })
    }

    private fun setupTitle() {
        title = ""
    }

    /**
     * The throttled click source of the Done button is passed to the view model, which handles
     * what Done does.
     */
    private fun setupDoneButton() =
        viewModel.bindDoneClicks(findViewById<Button>(ResourceIds.success_screen_done_button).clicksThrottle())

    companion object {
        const val SUCCESS_PARAMETERS = "SuccessScreenActivity.SUCCESS_PARAMETERS"
    }
}
