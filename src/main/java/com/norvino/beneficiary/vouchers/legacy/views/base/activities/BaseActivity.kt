/*
 * A base class for screens. It applies the user's chosen locale when the context is attached and
 * syncs it from settings on create. It starts the analytics tracker on create, stops it on each
 * pause and restarts it on the resume after, and logs each lifecycle step. It shows at most one
 * alert dialog at a time and records each button press as an alert event. It also forwards actions
 * and thunks to the injected Redux store, and clears voucher activity data in both the store and
 * an activities cache.
 */
package com.norvino.beneficiary.vouchers.legacy.views.base.activities

import activities.ActivitiesCache
import analytics.actions.AlertPresentedAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.locale.LocaleHelper
import app.redux.ReduxStore
import app.redux.state.NorvinoState
import com.norvino.beneficiary.R.anim as AnimResources
import app.voucher2.hasPendingId
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import textformat.toStyledText
import locale.LanguageManager
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import tracking.AnalyticsTracker
import org.rekotlin.Action
import org.rekotlin.StoreType

abstract class BaseActivity : AppCompatActivity() {

    private var receiverRegistered = false

    private var receiver: BroadcastReceiver? = null

    private val activityTracker: AnalyticsTracker by inject()

    protected val store: ReduxStore by inject()

    private var dialog: AlertDialog? = null

    private val localeManager: LanguageManager by inject()

    /**
     * True from onCreate or onStart until onStop; subclasses read it through isStarted.
     */
    private var started = false

    /**
     * This stays false after onCreate, which already starts the tracker, so the first onResume
     * only tracks and does not start it again.
     */
    private var trackerStopped = false

    /**
     * A label resource id of 0 means the manifest sets none for this activity, so the title
     * already in place is kept.
     */
    private fun setTitleFromLabel() {
        // Get optional activity label to overwrite app label
        try {
            val info = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            if (info.labelRes != 0) {
                setTitle(info.labelRes)
            }
        } catch (enfe: PackageManager.NameNotFoundException) {
            // Do nothing
        }
    }

    /**
     * The lambdas in showMessage call this private method, passing their listener parameter of the
     * same name. It runs the caller's listener first, then logs and tracks the button text.
     * onNegativeClick does the same but logs before running the listener.
     */
    private fun onPositiveClick(
        customOnClick: DialogInterface.OnClickListener?,
        activity: BaseActivity,
        title: String,
        message: String,
        positive: String,
        dialogInterface: DialogInterface,
        which: Int
    ) {
        customOnClick?.onClick(dialogInterface, which)
        Logger.logWarning("BaseActivity", "setPositiveButton")
        activity.activityTracker.trackEvent(AlertPresentedAction(title, message, positive))
    }

    private fun onNegativeClick(
        customOnClick: DialogInterface.OnClickListener?,
        activity: BaseActivity,
        title: String,
        message: String,
        negative: String,
        dialogInterface: DialogInterface,
        which: Int
    ) {
        Logger.logWarning("BaseActivity", "setNegativeButton")
        customOnClick?.onClick(dialogInterface, which)
        activity.activityTracker.trackEvent(AlertPresentedAction(title, message, negative))
    }
    
    // Back press handling
    override fun onBackPressed() {
        onBackPressedWithFade()
    }

    /**
     * Runs the default back handling, then swaps the window transition for a fade. Subclasses that
     * override onBackPressed can call this to keep the fade.
     */
    protected fun onBackPressedWithFade() {
        super.onBackPressed()
        overridePendingTransition(AnimResources.fade_in, AnimResources.fade_out)
    }

    // ----- Lifecycle methods -----
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localeManager.syncFromSettings()
        Logger.logWarning("BaseActivity", "onCreate ${this.javaClass.simpleName}")
        setTitleFromLabel()
        started = true
        activityTracker.start()
    }

    override fun onStart() {
        Logger.logWarning("BaseActivity", "onStart ${this.javaClass.simpleName}")
        super.onStart()
        started = true
    }

    override fun onResume() {
        super.onResume()
        Logger.logWarning("BaseActivity", "onResume ${this.javaClass.simpleName}")
        if (trackerStopped) {
            activityTracker.start()
            trackerStopped = false
        }
        // This runs on every resume, including the first, so the tracker sees this activity each
        // time it comes to the front.
        activityTracker.trackObject(this)
    }

    override fun onPause() {
        super.onPause()
        Logger.logWarning("BaseActivity", "onPause ${this.javaClass.simpleName}")
        // Tracking is stopped on every pause and started again on the next resume.
        activityTracker.stop()
        trackerStopped = true
    }

    override fun onStop() {
        Logger.logWarning("BaseActivity", "onStop ${this.javaClass.simpleName}")
        super.onStop()
        started = false
    }

    override fun onDestroy() {
        Logger.logWarning("BaseActivity", "onDestroy ${this.javaClass.simpleName}")
        super.onDestroy()
    }

    // Handle back button clicks
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar Up arrow is treated as Back, so it gets the same fade; returning true stops
        // further handling of the item.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing unless receiverRegistered is true.
     */
    fun unregisterReceiverIfRegistered() {
        if (receiverRegistered) {
            unregisterReceiver(receiver)
        }
    }

    /**
     * Builds a dialog with a styled title and message, and adds only the buttons whose text is
     * given. With dismissCurrentDialog the open dialog is closed first. Otherwise, while a dialog
     * is still showing, the new one is dropped. Nothing happens once the activity is finishing.
     */
    fun showMessage(
        title: String, message: String,
        positive: String? = null,
        negative: String? = null,
        cancellable: Boolean,
        onPositiveClick: DialogInterface.OnClickListener? = null,
        onNegativeClick: DialogInterface.OnClickListener? = null,
        dismissCurrentDialog: Boolean = false
    ) {
        if (isFinishing) {
            return
        }

        Logger.logWarning(
            "BaseActivity",
            "showMessage() title: ${title.toStyledText()} message: ${message.toStyledText()} positive: $positive negative: $negative"
        )

        val builder = AlertDialog.Builder(this)
            .setTitle(title.toStyledText())
            .setMessage(message.toStyledText())
            .setCancelable(cancellable)

        positive?.let {
            builder.setPositiveButton(positive) { dialogInterface, which ->
                onPositiveClick(onPositiveClick, this, title, message, positive, dialogInterface, which)
            }
        }

        negative?.let {
            builder.setNegativeButton(negative) { dialogInterface, which ->
                onNegativeClick(
                    onNegativeClick,
                    this,
                    title,
                    message,
                    negative,
                    dialogInterface,
                    which
                )
            }
        }


        if (dismissCurrentDialog) {
            dialog?.dismiss()
        }

        // Example: a second call while the first dialog is up returns here unless
        // dismissCurrentDialog was true, because dismiss makes isShowing false.
        if (dialog != null && dialog!!.isShowing) {
            return
        }

        // The new dialog replaces the stored reference, so the next call checks against this one.
        dialog = builder.create()
        dialog?.show()
    }

    /**
     * Resolves all four ids to strings and shows a non-cancellable dialog with both buttons. The
     * same listener handles both, and the which argument it receives tells the buttons apart.
     */
    fun showMessageWithResources(
        titleId: Int, messageId: Int,
        onPositiveClick: DialogInterface.OnClickListener?,
        positiveRes: Int, negativeRes: Int
    ) {
        val title = getString(titleId)
        val message = getString(messageId)
        val positive = getString(positiveRes)
        val negative = getString(negativeRes)

        showMessage(
            title, message,
            positive, negative, false,
            onPositiveClick, onPositiveClick
        )
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Resources are loaded before the override is applied on API 23-25
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Only the access matters here; the value itself is not used.
            resources
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * This runs before onCreate, so this is where the lazily injected localeManager is first
     * resolved. A null selected locale keeps the system context unchanged.
     */
    override fun attachBaseContext(newBase: Context) {
        val selectedLocale = localeManager.selectedLocale
        if (selectedLocale != null) {
            val contextWrapper = LocaleHelper.applyLocale(newBase, selectedLocale)
            super.attachBaseContext(contextWrapper)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * The action creator receives the current state and the store and may return null; it is
     * handed to the store as is.
     */
    fun dispatchThunk(actionCreator: (NorvinoState, StoreType<NorvinoState>) -> Action?) {
        store.dispatchActionCreator(actionCreator)
    }

    fun dispatch(action: Action) {
        store.dispatch(action)
    }

    protected fun isStarted(): Boolean {
        return started
    }

    /**
     * Clears a voucher's activities both in the Redux state and in the ActivitiesCache, which is
     * fetched from Koin at call time, so the two are cleared together.
     */
    fun clearActivities(voucherId: String) {
        dispatch(BoxesActions.ClearActivities(voucherId))

        val activitiesCache: ActivitiesCache = get()
        activitiesCache.clearActivities(voucherId)
    }

    /**
     * The default argument reads the store's state at each call. ClearCurrentActivity is
     * dispatched only when the boxes state has a pending id.
     */
    fun clearCurrentActivity(currentState: NorvinoState = store.getState()) {
        if (currentState.boxes.hasPendingId()) {
            dispatch(BoxesActions.ClearCurrentActivity)
        }
    }

    /**
     * Works like clearActivities, but dispatches an action that also clears the current search.
     */
    fun clearCurrentSearchAndActivities(voucherId: String) {
        dispatch(BoxesActions.ClearCurrentSearchAndActivities(voucherId))

        val activitiesCache: ActivitiesCache = get()
        activitiesCache.clearActivities(voucherId)
    }

    companion object

}
