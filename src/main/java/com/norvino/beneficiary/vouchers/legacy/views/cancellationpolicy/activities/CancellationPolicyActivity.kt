/*
 * Shows a voucher's cancellation policy text and closes with a slide-out animation when the view
 * model asks for it. The screen's parameters come from the launching intent and are passed into
 * the CancellationPolicyViewModel that createViewModel builds. onCreate sets up the layout and
 * then subscribes to two streams: policy text, which is formatted, shown and turned into a link,
 * and errors, which open a retry/cancel dialog. The back button and the close menu item both go to
 * viewModel.onBackClick. Only a NavigationAction.Transition handled by the behaviour factory
 * actually finishes the activity.
 */
package com.norvino.beneficiary.vouchers.legacy.views.cancellationpolicy.activities

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.booking.form.CreatorViewModelFactory
import com.norvino.beneficiary.R.anim as AnimResources
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.ResourceMenus
import app.resources.StringResources
import app.util3.spannedWithLineBreaks
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import cancellationpolicy.CancellationPolicyViewModel
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.data.vouchers.legacy.utils.Utils
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.norvino.beneficiary.vouchers.legacy.views.cancellationpolicy.model.CancellationPolicyParameters
import textformat.TextFormatter
import java.util.regex.Pattern
import navigation2.NavigationAction

class CancellationPolicyActivity : BaseNorvinoBehaviourActivity<CancellationPolicyViewModel>() {

    /**
     * Read from the intent each time it is accessed, and throws IllegalArgumentException if the
     * extra is missing, so the activity must be started with parameters stored under
     * cancellationPolicyKey.
     */
    val cancellationPolicyParameters: CancellationPolicyParameters
        get() = intent.getParcelableExtra(
            cancellationPolicyKey
        ) ?: throw IllegalArgumentException("missing $cancellationPolicyKey")

    /**
     * Only text containing "weblink" goes through the view model's formatting; any other text
     * reaches TextFormatter unchanged.
     */
    private fun resolveWeblink(policy: String): String {
        return if (policy.contains("weblink")) {
            viewModel.formatPolicyText(policy)
        } else {
            policy
        }
    }

    private fun initLayout() {
        Logger.logVerbose(LOG_TAG, "initLayout")

        setContentView(LayoutResources.activity_cancellation_policy)
        // An empty title keeps the toolbar from showing a default label.
        title = ""
        setSupportActionBar(findViewById(ResourceIds.cancellation_policy_toolbar))
    }

    private fun goBack() {
        // This goes through the overridden onBackPressed, so the view model decides what happens
        // rather than the activity finishing directly.
        onBackPressed()
    }

    private fun retry() {
        viewModel.refreshCancellationPolicy()
    }

    private fun showErrorDialog(error: AppError) {
        showMessage(
            getString(error.title),
            error.getLocalizedMessage(this@CancellationPolicyActivity).orEmpty(),
            getString(StringResources.retry),
            getString(StringResources.cancel), false,
            { _, _ ->
                retry()
            }, { _, _ ->
                goBack()
            }
        )
    }

    private fun observeViewModel() {
        Logger.logVerbose(LOG_TAG, "initObservables")

        // Each emission carries the policy text (then the voucher id and the cached activity); a
        // null emission or a null text leaves the screen as it was.
        viewModel.getCombinedLiveData().observe(this) { params ->
            params?.let {
                val text = it.first
                Logger.logVerbose(LOG_TAG, "getCancellationPolicyText text($text)")

                if (text == null) {
                    return@let
                }

                val formattedText = TextFormatter.format(resolveWeblink(text)).toString()
                // The loading view stays visible only while the formatted text is empty: "" keeps
                // it shown, and any non-empty text hides it.
                findViewById<View>(ResourceIds.cancellation_policy_loading).setGoneUnless(formattedText.isEmpty())
                findViewById<TextView>(ResourceIds.cancellation_policy_text).text =
                    formattedText.spannedWithLineBreaks
                // Without LinkMovementMethod, the link spans added below would not respond to
                // taps.
                findViewById<TextView>(ResourceIds.cancellation_policy_text).movementMethod =
                    LinkMovementMethod()
                // The whole formatted text is quoted and compiled as a literal pattern, so regex
                // metacharacters in the policy are matched as plain characters.
                val pattern = Pattern.compile(Pattern.quote(formattedText))
                // Because the pattern is the whole text, the entire policy becomes a single link
                // under the "cancellationPolicy" scheme.
                Linkify.addLinks(
                    findViewById<TextView>(ResourceIds.cancellation_policy_text),
                    pattern, "cancellationPolicy"
                )
                // This runs after Linkify so that the link spans already exist when the text is
                // processed.
                Utils.stripUrlUnderline(findViewById(ResourceIds.cancellation_policy_text))
            }
        }

        viewModel.getErrorLiveData().observe(this) { error ->
            if (error != null) {
                // The error is cleared before the dialog opens so that the same error is not shown
                // again when the observer fires again.
                viewModel.onClearError()
                showErrorDialog(error)
            }
        }
    }

    /**
     * On recreation ViewModelProviders returns the stored instance, so the factory lambda and its
     * captured parameters are used only when no view model exists yet.
     */
    override fun createViewModel(): CancellationPolicyViewModel {
        val params = cancellationPolicyParameters
        val creator = CreatorViewModelFactory {
            CancellationPolicyViewModel(
                application,
                params
            )
        }
        val factory = ViewModelProviders.of(this, creator)
        return factory.get(CancellationPolicyViewModel::class.java)
    }

    /**
     * Returns true when the action is consumed here and false to leave it unhandled.
     */
    override fun createBehaviourFactory(): ActivityEventHandler = ActivityEventBinding(this) {
        when (it) {
            is NavigationAction.Transition -> {
                // Skip the view model's back handling and close with the slide-out animation
                super.onBackPressed()
                overridePendingTransition(AnimResources.do_nothing, AnimResources.slide_out)
                true
            }
            else -> false
        }
    }

    override fun onBackPressed() {
        // Back does not finish the screen itself; closing happens only when the view model answers
        // with a Transition action.
        viewModel.onBackClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLayout()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(ResourceMenus.close_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ResourceIds.action_close) {
            // The close item behaves exactly like the back button.
            viewModel.onBackClick()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val LOG_TAG = "CancellationPolicyActivity"

        private const val cancellationPolicyKey =
            "$LOG_TAG.cancellationPolicyKey"
    }
}
