/*
 * Base activity that sets the layout, applies the stored locale to its context and passes every
 * state the view model emits to renderState. The last rendered state is kept in a flow that drives
 * screen tracking. Lifecycle calls forward to the view model (onStart, save and restore) and the
 * tracker (onPause, onResume, onStop). Each onResume runs an update and maintenance check that may
 * open a dialog. showMessage builds alert dialogs, keeping at most one showing, and reports button
 * clicks to the tracker.
 */
package com.norvino.beneficiary.common_ui.base

import analytics.actions.AlertPresentedAction
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.state2.AlreadyNotifiedProvider
import app.state2.AppUpdateChecker
import app.state2.MaintenanceModeFlag
import app.state2.SetAlreadyNotifiedSoftUpdateUseCase
import app.state2.UpdateAvailableFlag
import app.state2.UpdateStatus
import app.di.UiState
import app.dialog.showMaintenanceMode
import app.dialog.showUnsupportedOperatingSystem
import app.dialog.showUpdate
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tracking3.LifecycleHelper
import locale.LanguageManager
import app.locale.LocaleHelper
import org.koin.android.ext.android.get
import app.provider.AppInfoProvider
import app.di4.StringIds
import app.analytics2.AnalyticsScreen
import app.store.PreferenceStore
import app.store.SettingsStore
import tracking.AnalyticsTracker
import tracking.TrackingEvent
import tracking.TrackingScreenComponent
import app.util.Logger
import app.util.replacePlaceholdersIgnoreCase
import app.dialog2.StateFlowableViewModel
import app.dialog2.launchWhenReadyWithState

/**
 * A base [AppCompatActivity] that renders the states provided by a [StateFlowableViewModel].
 *
 * @param ViewModel The view model that provides the UI state.
 * @param State The type of the UI state.
 */
abstract class BaseStateViewBindingActivity<Binding, ViewModel : StateFlowableViewModel<*>, State : UiState>
    : AppCompatActivity() {

    // Lazy injections - get dependencies from Koin on first use
    val appConfig: LanguageManager by lazy { get() }
    /**
     * Resolved on first use by onCreate's screen tracking, the lifecycle callbacks and the dialog
     * click handlers. appConfig, above it, is first read in attachBaseContext, before onCreate
     * runs.
     */
    val eventBus: AnalyticsTracker by lazy { get() }
    val sessionStore: AppInfoProvider by lazy { get() }
    protected val logger: Logger by lazy { get() }
    private val lifecycleHelper: LifecycleHelper by lazy { get() }
    private val appUpdateChecker: AppUpdateChecker by lazy { get() }
    private val alreadyNotifiedProvider: AlreadyNotifiedProvider by lazy { get() }
    private val updateAvailableFlag: UpdateAvailableFlag by lazy { get() }
    private val maintenanceModeFlag: MaintenanceModeFlag by lazy { get() }
    val navigationDispatcher: SetAlreadyNotifiedSoftUpdateUseCase by lazy { get() }
    val preferenceStore: PreferenceStore by lazy { get() }
    val settingsStore: SettingsStore by lazy { get() }

    /**
     * When null, the save, restore and bindCollectors forwards are skipped through the safe calls.
     */
    protected abstract val viewModel: ViewModel?
    protected abstract fun renderState(state: State)
    /**
     * Passed to eventBus.setup once in onCreate, before any state is rendered; state-based screens
     * from screenFor are set up later.
     */
    protected open val initialScreen: TrackingScreenComponent? = null

    /** The root view that is set as the content view in onCreate(). */
    protected abstract val layoutView: View

    /**
     * The dialog last created by showMessage, checked so a second dialog is not shown over one
     * still visible.
     */
    private var dialog: AlertDialog? = null

    /**
     * Starts at null, which the filterNotNull in onCreate skips, so screen tracking waits for the
     * first rendered state.
     */
    private val stateFlow = MutableStateFlow<State?>(null)
    /**
     * Fixed at true; subclasses change the behaviour by overriding isAppModeCheckEnabled instead.
     */
    private val appModeCheckEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // layoutView is read here, so a subclass must be able to build it by the time onCreate
        // runs.
        setContentView(layoutView)
        appConfig.syncFromSettings()

        // wait until state is initialized and hook a screen tracker
        stateFlow.filterNotNull()
            .map { state -> screenFor(state) }
            .filterNotNull()
            .onEach { eventBus.setup(it) }
            .launchIn(lifecycleScope)

        // use an initial, fixed screen if set
        initialScreen?.let { eventBus.setup(it) }

        // The view model's state type is erased here, and renderState casts it back to State. A
        // view model emitting a state of another type fails with ClassCastException at that cast.
        @Suppress("UNCHECKED_CAST")
        launchWhenReadyWithState(this.viewModel as StateFlowableViewModel<UiState>?) { state, _ ->
            val tag = this::class.java.simpleName

            // For example, a state class Loading in MainActivity logs "rendering state: Loading
            // into MainActivity".
            logger.logWarning(tag, "rendering state: " + (state::class.java.simpleName) + " into $tag")

            @Suppress("UNCHECKED_CAST")
            renderState(state as State)
            // Set after renderState, so tracking only sees states that were rendered. StateFlow
            // ignores a value equal to the current one, so an equal repeated state does not set up
            // its screen again.
            stateFlow.value = state
        }
    }

    override fun onPause() {
        super.onPause()
        eventBus.start()
    }

    /**
     * The view model restores before super, which restores the views' own saved state.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        viewModel?.onRestoreState(savedInstanceState)
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, before the tracker is given this activity and before the mode
        // check.
        lifecycleHelper.clear()
        eventBus.trackObject(this)
        checkAppMode()
    }

    /**
     * Runs in a coroutine on lifecycleScope on each onResume. It opens at most one of the three
     * dialogs per pass.
     */
    private fun checkAppMode() {
        lifecycleScope.launch {
            val mode = if (isAppModeCheckEnabled()) {
                appUpdateChecker.determineUpdateStatus()
            } else {
                UpdateStatus.UPDATED
            }

            // a suggested update is not shown again once the user was notified about it
            if (mode == UpdateStatus.SUGGEST) {
                // When execute returns true, the coroutine ends here, so the OS and maintenance
                // checks are skipped as well.
                if (alreadyNotifiedProvider.execute()) {
                    return@launch
                }
                // fallthrough
            }

            // Example: SUGGEST not yet notified leads to showUpdate(SUGGEST). UPDATED with
            // isUpdateAvailable false opens the OS dialog and never reads the maintenance flag.
            // Only UPDATED with an available update reaches the maintenance check.
            if (mode != UpdateStatus.UPDATED) {
                showUpdate(mode)
            } else if (!updateAvailableFlag.isUpdateAvailable()) {
                showUnsupportedOperatingSystem()
            } else if (maintenanceModeFlag.isMaintenanceMode()) {
                showMaintenanceMode()
            }
        }
    }

    /**
     * Returning false forces UPDATED, but the update-available and maintenance flags are still
     * checked.
     */
    protected open fun isAppModeCheckEnabled() = appModeCheckEnabled

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model writes into outState before super saves the view hierarchy.
        viewModel?.onSaveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        // Called on every start, before super.onStart.
        viewModel?.bindCollectors()
        super.onStart()
    }

    protected fun trackScreen(screen: AnalyticsScreen) {
        // Sends the screen with empty strings for the event's other two values.
        eventBus.trackEvent(TrackingEvent(screen, "", ""))
    }

    override fun onStop() {
        // The tracker is stopped before super.onStop runs.
        eventBus.stop()
        super.onStop()
    }

    /**
     * The default null means no state ever yields a tracked screen; only initialScreen is set up.
     */
    protected open fun screenFor(state: State): TrackingScreenComponent? =
        null

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // The incoming overrideConfiguration is not used. It is replaced by the configuration of a
        // context localised to appConfig's locale.
        val context = LocaleHelper.applyLocale(this, appConfig.getOrResolveLocale())
        super.applyOverrideConfiguration(context.resources.configuration)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context in the resolved locale before the activity attaches to it, so
        // resources load in that language.
        val context = LocaleHelper.applyLocale(newBase, appConfig.getOrResolveLocale())
        super.attachBaseContext(context)
    }

    /**
     * Shows an [AlertDialog] with the specified title and message.
     *
     * @param titleId The resource ID of the dialog title.
     * @param messageId The resource ID of the dialog message.
     * @param cancelable True if the dialog can be dismissed by the user.
     * @param positiveButtonId The resource ID of the positive button text.
     * @param positiveListener The listener for the positive button click event.
     * @param negativeButtonId The resource ID of the negative button text.
     * @param negativeListener The listener for the negative button click event.
     * @param onCancelListener The listener for the dialog cancel event.
     */
    fun showMessage(
        titleId: Int,
        messageId: Int,
        cancelable: Boolean = false,
        positiveButtonId: Int = StringIds.ok,
        positiveListener: DialogInterface.OnClickListener? = null,
        negativeButtonId: Int? = null,
        negativeListener: DialogInterface.OnClickListener? = null,
        onCancelListener: DialogInterface.OnCancelListener? = null
    ) {

        // Resolves the resource ids to text. A negative button is added only when negativeButtonId
        // is given, and dismissPrevious stays false.
        showMessage(
            title = getString(titleId),
            message = getString(messageId),
            cancelable = cancelable,
            positiveText = getString(positiveButtonId),
            positiveListener = positiveListener,
            negativeText = negativeButtonId?.let { getString(it) },
            negativeListener = negativeListener,
            cancelListener = onCancelListener
        )
    }

    fun showMessage(
        title: String,
        message: String,
        cancelable: Boolean,
        positiveText: String? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        negativeText: String? = null,
        negativeListener: DialogInterface.OnClickListener? = null,
        dismissPrevious: Boolean = false,
        cancelListener: DialogInterface.OnCancelListener? = null
    ) {

        // A finishing activity gets no dialog and no log entry.
        if (isFinishing) {
            return
        }

        val tag = this::class.java.simpleName

        // The replaced texts are shown and logged, but the button handlers report the original
        // title and message.
        val dialogTitle = title.replacePlaceholdersIgnoreCase("brand" to "ExampleBrand")
        val dialogMessage = message.replacePlaceholdersIgnoreCase("brand" to "ExampleBrand")

        logger.logInfo(
            tag, "showMessage() title: $dialogTitle message: $dialogMessage" +
                " positive: $positiveText negative: $negativeText"
        )

        val builder = AlertDialog.Builder(this)
            .setTitle(dialogTitle)
            .setMessage(dialogMessage)
            .setCancelable(cancelable)

        // Buttons exist only for non-null texts; with this overload's defaults, a dialog has no
        // buttons at all.
        positiveText?.let {
            builder.setPositiveButton(it) { pDialog, pWhich ->
                onPositiveClicked(
                    positiveListener, this, tag, title, message, it, pDialog, pWhich
                )
            }
        }

        negativeText?.let {
            builder.setNegativeButton(it) { pDialog, pWhich ->
                onNegativeClicked(
                    this, tag, negativeListener, title, message, it, pDialog, pWhich
                )
            }
        }

        cancelListener?.let {
            builder.setOnCancelListener(it)
        }

        // With dismissPrevious true, the old dialog is closed first, so the check below lets the
        // new one show.
        if (dismissPrevious) {
            dialog?.dismiss()
        }

        // A dialog that is still showing blocks the new one, which is dropped without notice; a
        // dismissed or missing dialog is replaced.
        if (dialog?.isShowing != true) {
            dialog = builder.create()
            dialog?.show()
        }
    }

    /**
     * Calls the caller's listener first, then logs and tracks the click with the button text, so
     * tracking still runs after listeners that close the dialog.
     */
    private fun onPositiveClicked(
        listener: DialogInterface.OnClickListener?,
        activity: BaseStateViewBindingActivity<*, *, *>,
        tag: String,
        title: String,
        message: String,
        text: String,
        dialog: DialogInterface,
        which: Int
    ) {
        listener?.onClick(dialog, which)
        activity.logger.logInfo(tag, "setPositiveButton")
        activity.eventBus.trackEvent(AlertPresentedAction(title, message, text))
    }

    private fun onNegativeClicked(
        activity: BaseStateViewBindingActivity<*, *, *>,
        tag: String,
        listener: DialogInterface.OnClickListener?,
        title: String,
        message: String,
        text: String,
        dialog: DialogInterface,
        which: Int
    ) {
        // Unlike the positive handler, this one logs before calling the listener, then tracks the
        // click the same way.
        activity.logger.logInfo(tag, "setNegativeButton")
        listener?.onClick(dialog, which)
        activity.eventBus.trackEvent(AlertPresentedAction(title, message, text))
    }

    /**
     * invokePositiveClick uses the activity's class simple name as the log tag and ignores
     * negativeText.
     */
    companion object {
        /**
         * The positive button's click as app.dialog2.DialogButtonForwarder hands it on, with the dialog's texts;
         * the negative text is not needed.
         */
        @JvmStatic
        fun invokePositiveClick(
            listener: DialogInterface.OnClickListener?,
            activity: BaseStateViewBindingActivity<*, *, *>,
            title: String,
            message: String,
            positiveText: String,
            negativeText: String?,
            dialog: DialogInterface,
            which: Int
        ) = activity.onPositiveClicked(
            listener, activity, activity::class.java.simpleName, title, message, positiveText, dialog, which
        )
    }
}
