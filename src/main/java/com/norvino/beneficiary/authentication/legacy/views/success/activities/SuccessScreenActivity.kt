/*
 * Shows a generic success screen whose title and message come from SuccessViewModel, built from a
 * SuccessParameters parcelable that the launching Intent must carry. While the model is built, the
 * parameters' analytics screen name is stored; on every resume, a non-null name triggers a call to
 * the injected tracker. After the first measured layout, a one-time listener compares the content
 * height with the scroll view height and re-anchors the done button to fit. The done button, the
 * back key and the close menu item all call the model's onContinue.
 */
package com.norvino.beneficiary.authentication.legacy.views.success.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.norvino.beneficiary.vouchers.legacy.views.success.model.SuccessParameters
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import kotlinx.android.synthetic.main.activity_success_screen.*
import org.koin.android.ext.android.inject
import com.norvino.beneficiary.R
import scroll.ScrollHelper
import scrollview.ScrollViewWrapper
import success.SuccessViewModel
import tracking.AnalyticsTracker
import app.booking.form.CreatorViewModelFactory

class SuccessScreenActivity : BaseNorvinoBehaviourActivity<SuccessViewModel>() {

    companion object {
        /**
         * A missing extra throws IllegalArgumentException while the view model is being built.
         */
        private fun Intent.getParameters(): SuccessParameters {
            return getParcelableExtra<SuccessParameters>(SUCCESS_PARAMETERS)
                    ?: throw IllegalArgumentException("Opened success activity without the required parameters")
        }

        private const val SUCCESS_PARAMETERS = "SuccessScreenActivity.SUCCESS_PARAMETERS"
    }

    /**
     * Filled in createViewModel; while it stays null, onResume skips tracking.
     */
    private var parametersId: String? = null
    /**
     * Koin's inject gives a Lazy, so the tracker is resolved only on first access through
     * lifecycleTracker.
     */
    private val trackerLazy: Lazy<AnalyticsTracker> = inject<AnalyticsTracker>()
    /**
     * Each branch clones the container's current constraints into this set before editing, so
     * earlier contents do not carry over.
     */
    private val constraintSet = ConstraintSet()


    private fun setupDoneButton() {
        model.bindDoneClicks(success_screen_done_button.clicksThrottle())
    }

    private fun observeViewState() {
        model.getTitleAndSubtitle().observe(this) {
            handleViewState(it)
        }
    }

    /**
     * The pair holds the title first and the message second; a null pair leaves both views
     * untouched.
     */
    private fun handleViewState(state: Pair<String?, String?>?) {
        state?.also {
            val (title, message) = it

            success_screen_title.text = title
            success_screen_message.text = message
        }
    }

    override fun createViewModel(): SuccessViewModel {
        // The screen name is captured before the model is created, so it is available by the time
        // onResume runs.
        val parameters = intent.getParameters().also {
            parametersId = it.getAnalyticsScreenName()
        }
        return ViewModelProviders.of(this, CreatorViewModelFactory {
            SuccessViewModel(
                    application = application,
                    parameters = parameters
            )
        }).get(SuccessViewModel::class.java)
    }

    /**
     * super is not called; back goes through onContinue like the done button.
     */
    override fun onBackPressed() {
        model.onContinue()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        setupDoneButton()
        observeViewState()
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not only the first, so returning to the screen tracks it
        // again.
        parametersId?.also {
            lifecycleTracker.trackObject(this)
        }
    }

    override fun createBehaviourFactory(): ActivityEventHandler {
        return ActivityEventBinding(this)
    }

    private fun initViews() {
        setContentView(R.layout.activity_success_screen)
        setSupportActionBar(success_screen_toolbar)
        clearTitle()
        setupLayoutListener()
    }

    // Once measured, keeps the done button free when the content fits, otherwise anchors it below the message
    private fun setupLayoutListener() {
        success_screen_container.viewTreeObserver.addOnGlobalLayoutListener(
                object : OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Global layout fires many times; passes before the container has a
                        // nonzero size are skipped, and the listener is removed on the first
                        // measured pass, so constraints are applied only once.
                        if (success_screen_container.measuredWidth > 0 &&
                                success_screen_container.measuredHeight > 0) {
                            success_screen_container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // For example, a 800px container in a 1000px scroll view fits, so the
                            // button's top constraint is cleared; a 1200px container overflows, so
                            // the button is pinned below the message.
                            if (success_screen_container.height <= success_screen_scroll.height) {
                                constraintSet.clone(success_screen_container)
                                constraintSet.clear(success_screen_done_button.id, TOP)
                                constraintSet.applyTo(success_screen_container)
                            } else {
                                ScrollHelper(
                                        ScrollViewWrapper(success_screen_scroll)
                                )
                                constraintSet.clone(success_screen_container)
                                // The button's top is tied to the message's bottom, with the
                                // success_screen_margin_top dimension as the gap.
                                constraintSet.connect(
                                        /*startID = */
                                        success_screen_done_button.id,
                                        /*startSide = */
                                        TOP,
                                        /*endID = */
                                        success_screen_message.id,
                                        /*endSide = */
                                        BOTTOM,
                                        /*margin = */
                                        success_screen_container.resources.getDimensionPixelSize(R.dimen.success_screen_margin_top)
                                )
                                constraintSet.applyTo(success_screen_container)
                            }
                        }
                    }
                }
        )
    }

    private fun clearTitle() {
        // An empty title leaves the toolbar showing only the close action.
        title = ""
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.close_menu, menu)
        // The icon from the menu resource is swapped for the small white close drawable.
        menu?.findItem(R.id.action_close)?.setIcon(
                ContextCompat.getDrawable(this, R.drawable.ic_close_white_small)
        )
        // Returning true makes the menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Close continues like the done button; any other item goes to the default handling.
        return when (item.itemId) {
            R.id.action_close -> {
                model.onContinue()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reading this property forces the Koin lookup on first use and reuses the same tracker
     * afterwards.
     */
    private val lifecycleTracker
        get() = trackerLazy.value
}
