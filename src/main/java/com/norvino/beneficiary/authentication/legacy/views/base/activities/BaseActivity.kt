/*
 * Provides a shared base for activities. Its context is wrapped with the stored locale before
 * attach, and on create it syncs language settings, applies the manifest label and starts the
 * analytics tracker. It also forwards actions to the injected Redux store and shows alert dialogs
 * whose button clicks are tracked. The `started` flag follows onCreate/onStart/onStop, and
 * `trackerStopped` ties each onPause to the next onResume so the tracker is restarted only after
 * it was stopped.
 */
package com.norvino.beneficiary.authentication.legacy.views.base.activities

import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import analytics.actions.AlertPresentedAction
import app.bundle3.withBrand
import app.locale.LocaleHelper
import app.redux.ReduxStore
import app.redux.state.NorvinoState
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger.logWarning
import org.rekotlin.Action
import org.rekotlin.StoreType
import locale.LanguageManager
import org.koin.android.ext.android.inject
import tracking.AnalyticsTracker

abstract class BaseActivity : AppCompatActivity() {
    protected val store: ReduxStore by inject()
    private val lifecycleTracker: AnalyticsTracker by inject()
    private val startupHelper: LanguageManager by inject()
    /**
     * Holds the last dialog created by showMessage, which builds a new one only when this one is
     * not showing.
     */
    private var dialog: AlertDialog? = null
    /**
     * Set by onCreate and onStart and cleared by onStop; subclasses can read it but only this
     * class writes it.
     */
    protected var started = false
        private set
    /**
     * Lets onResume tell a resume after onPause from the first resume, since onCreate already
     * started the tracker.
     */
    private var trackerStopped = false


    private fun applyActivityLabel() {
        try {
            val info = packageManager.getActivityInfo(
                componentName,
                PackageManager.GET_META_DATA,
            )
            // A labelRes of 0 means no label resource is set, so the current title is kept.
            if (info.labelRes != 0) {
                setTitle(info.labelRes)
            }
        } catch (_: PackageManager.NameNotFoundException) {
            // Keep the manifest label if metadata retrieval fails.
        }
    }

    fun showMessage(
        title: String,
        message: String,
        positive: String? = null,
        negative: String? = null,
        cancelable: Boolean,
        positiveListener: DialogInterface.OnClickListener? = null,
        negativeListener: DialogInterface.OnClickListener? = null,
        dismissCurrent: Boolean = false,
    ) {
        // Nothing is built or logged once the activity is finishing.
        if (isFinishing) return
        logWarning(
            "BaseActivity",
            "showMessage() title: ${title.withBrand()} message: ${message.withBrand()} positive: $positive negative: $negative"
        )
        val b = AlertDialog.Builder(this)
            .setTitle(title.withBrand())
            .setMessage(message.withBrand())
            .setCancelable(cancelable)
        if (positive != null)

            // The caller's listener runs before logging and tracking here, while the negative
            // button logs first; both track the title and message as passed in, without withBrand.
            b.setPositiveButton(positive) { dialogInterface, i ->
                positiveListener?.onClick(dialogInterface, i)
                logWarning("BaseActivity", "setPositiveButton")
                lifecycleTracker.trackEvent(
                    AlertPresentedAction(
                        title = title,
                        message = message,
                        clickedButton = positive
                    )
                )
            }
        if (negative != null) {
            b.setNegativeButton(negative) { dialogInterface, i ->
                logWarning("BaseActivity", "setNegativeButton")
                negativeListener?.onClick(dialogInterface, i)
                lifecycleTracker.trackEvent(
                    AlertPresentedAction(
                        title = title,
                        message = message,
                        clickedButton = negative
                    )
                )
            }
        }

        // Only with dismissCurrent is a visible dialog dropped in favour of the new one.
        if (dismissCurrent) {
            dialog?.dismiss()
        }
        // When a dialog is still showing, the new builder is discarded. For example, a second call
        // with dismissCurrent false while the first is on screen shows nothing new.
        if (dialog?.isShowing != true) {
            dialog = b.create()
            dialog?.show()
        }
    }

    protected fun exitWithFadeAnimation() {
        // Calls super directly because onBackPressed in this class routes here, so calling it
        // would loop.
        super.onBackPressed()
        // Applied after the finish request so the closing activity fades instead of using the
        // default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    fun dispatchActionCreator(actionCreator: (NorvinoState, StoreType<NorvinoState>) -> Action?,
    ) {
        store.dispatchActionCreator(actionCreator)
    }

    fun dispatchAction(action: Action) {
        store.dispatch(action)
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Limited to API 23 up to but not including 26; other versions go straight to super.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            resources // Touches the resources before the override configuration is applied
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(base: Context) {
        // The locale is applied before super so that resources resolved through this context use
        // the stored language.
        val context = LocaleHelper.applyStoredLocale(base)
        super.attachBaseContext(context)
    }

    override fun onBackPressed() = exitWithFadeAnimation()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Runs after super.onCreate, before the label is applied and before tracking starts.
        startupHelper.syncFromSettings()
        logWarning(TAG, "onCreate ${javaClass.simpleName}")
        applyActivityLabel()
        started = true
        // Tracking starts on creation, stops on every pause and starts again on the next resume.
        lifecycleTracker.start()
    }

    override fun onDestroy() {
        logWarning(TAG, "onDestroy ${javaClass.simpleName}")
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar Up button takes the same fade exit as Back.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        logWarning(TAG, "onPause ${javaClass.simpleName}")
        lifecycleTracker.stop()
        // Marks that onResume must restart the tracker before handing it this activity.
        trackerStopped = true
    }

    override fun onResume() {
        super.onResume()
        logWarning(TAG, "onResume ${javaClass.simpleName}")
        if (trackerStopped) {
            lifecycleTracker.start()
            trackerStopped = false
        }
        // Hand the resumed activity to the tracker.
        lifecycleTracker.trackObject(this)
    }

    override fun onStart() {
        logWarning(TAG, "onStart ${javaClass.simpleName}")
        super.onStart()
        started = true
    }

    override fun onStop() {
        logWarning(TAG, "onStop ${javaClass.simpleName}")
        super.onStop()
        // Cleared after super.onStop so subclasses see false once the activity is no longer
        // visible.
        started = false
    }

    companion object {
        private const val TAG = "BaseActivity"
    }
}
