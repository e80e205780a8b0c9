/*
 * Hosts a subclass binding inside a full-size FrameLayout root, optionally topped by an offline
 * banner, and renders states from an optional presenter while showing alert dialogs on request. In
 * onCreate the presenter restores its state and a fragment-scoped pipeline turns each rendered
 * state into a tracking component for the tracker. onStart binds the presenter's collectors and
 * onStop clears the presenter, so they pair on every start and stop cycle. After the view exists,
 * each collected state goes to renderState and then into stateFlow, while connectivity changes
 * show or hide the banner. The binding is non-null only between onCreateView and onDestroyView.
 */
package com.norvino.beneficiary.common_ui.base

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.runIfActivityAlive
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.common_ui.view.OfflineBottomView
import app.connection.NetworkMonitor
import analytics.actions.AlertPresentedAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import locale.LanguageManager
import app.locale.LocaleHelper
import org.koin.android.ext.android.inject
import app.dialog2.StateFlowableViewModel
import app.dialog2.launchWhenReadyWithState
import app.di.UiState
import app.di4.StringIds
import tracking.AnalyticsTracker
import tracking.TrackingScreenComponent
import app.util.Logger
import app.util.replacePlaceholdersIgnoreCase

abstract class BaseViewBindingFragment<Binding, State : UiState> : Fragment() {
    /**
     * Assigned in onCreateView and nulled in onDestroyView, so subclasses must handle null outside
     * the view lifecycle.
     */
    protected var binding: Binding? = null
    /**
     * The last dialog created by showMessage, kept so that a second message is not stacked over
     * one still showing.
     */
    var dialog: AlertDialog? = null
    /**
     * When false, no offline view is added and connectivity emissions are filtered out.
     */
    protected open val isOfflineViewEnabled: Boolean = true

    private val connectivity: NetworkMonitor by inject()
    protected val localeProvider: LanguageManager by lazy(InjectedDependencyOne(this, null, null))
    protected val logger: Logger by lazy(InjectedDependencyThree(this, null, null))

    protected val eventBus: AnalyticsTracker by lazy(InjectedDependencyTwo(this, null, null))

    /**
     * The container is the root FrameLayout; the offline view is added to it only after this call
     * returns.
     */
    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): Binding

    /**
     * Called for each state collected in onViewCreated, before that state is published to
     * stateFlow.
     */
    abstract fun renderState(state: State)

    /**
     * When null, state restore and save, collector binding, clearing and rendering are all
     * skipped.
     */
    abstract val statePresenter: StateFlowableViewModel<State>?

    protected open fun mapStateToEvent(state: State): TrackingScreenComponent? = null

    /**
     * Passed to the tracker once in onCreate, before any state has been rendered.
     */
    protected open val initialEvent: TrackingScreenComponent? = null

    /**
     * Starts null, and the null is filtered out; as a StateFlow it does not re-emit a value equal
     * to the current one, so an equal repeated state gives no new tracking setup.
     */
    private val stateFlow = MutableStateFlow<State?>(null)

    /**
     * Starts GONE and is later located by its tag when connectivity changes.
     */
    private fun createOfflineView(parent: ViewGroup) =
        OfflineBottomView(parent.context).apply {
            tag = TAG_OFFLINE_VIEW
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            visibility = View.GONE
        }

    private fun createRootLayout(context: Context) =
        FrameLayout(context).apply {
            layoutParams =
                FrameLayout.LayoutParams(
                    MATCH_PARENT,
                    MATCH_PARENT,
                )
        }

    /**
     * Returns null when the fragment is detached or no locale is selected.
     */
    protected fun createLocalizedContext(): Context? =
        context?.let { ctx ->
            localeProvider.selectedLocale?.let { locale ->
                LocaleHelper.applyLocale(ctx, locale)
            }
        }

    @Suppress("LongParameterList")
    fun showMessageByResource(
        @StringRes titleId: Int,
        @StringRes messageId: Int,
        cancelableDialog: Boolean = false,
        @StringRes textPositive: Int = StringIds.ok,
        positiveListener: DialogInterface.OnClickListener? = null,
        @StringRes textNegative: Int? = null,
        negativeListener: DialogInterface.OnClickListener? = null,
        cancelListener: DialogInterface.OnCancelListener? = null,
    ) {
        // A null negative id means no negative button; the positive text defaults to StringIds.ok,
        // so a positive button is always added.
        showMessage(
            title = getString(titleId),
            message = getString(messageId),
            cancelable = cancelableDialog,
            positiveText = getString(textPositive),
            positiveListener = positiveListener,
            negativeText = textNegative?.let { getString(it) },
            negativeListener = negativeListener,
            cancelListener = cancelListener,
        )
    }

    @Suppress("LongParameterList")
    fun showMessage(
        title: String,
        message: String,
        cancelable: Boolean,
        positiveText: String? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        negativeText: String? = null,
        negativeListener: DialogInterface.OnClickListener? = null,
        replaceDialog: Boolean = false,
        cancelListener: DialogInterface.OnCancelListener? = null,
    ) = runIfActivityAlive({
        val tag = this@BaseViewBindingFragment.javaClass.simpleName
        // The brand placeholder is replaced in both the logged and the displayed text, while the
        // tracked AlertPresentedAction receives the raw title and message.
        val logMessage =
            {
                logger.logInfo(
                    tag,
                    "showMessage() " +
                        "title: ${
                            title.replacePlaceholdersIgnoreCase(
                                "brand" to "Giftvale",
                            )
                        } " +
                        "message: ${
                            message.replacePlaceholdersIgnoreCase(
                                "brand" to "Giftvale",
                            )
                        } " +
                        "positive: $positiveText " +
                        "negative: $negativeText",
                )
            }

        logMessage()

        val builder =
            AlertDialog
                .Builder(this)
                .setTitle(
                    title.replacePlaceholdersIgnoreCase(
                        "brand" to "Giftvale",
                    ),
                ).setMessage(
                    message.replacePlaceholdersIgnoreCase(
                        "brand" to "Giftvale",
                    ),
                ).setCancelable(cancelable)
        if (positiveText != null) {
            // The caller's listener runs before logging and tracking; the negative button logs
            // before calling its listener.
            builder.setPositiveButton(positiveText) { di, i ->
                positiveListener?.onClick(di, i)
                logger.logInfo(tag, "setPositiveButton")
                eventBus.trackEvent(AlertPresentedAction(title, message, positiveText))
            }
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText) { di, i ->
                logger.logInfo(tag, "setNegativeButton")
                negativeListener?.onClick(di, i)
                eventBus.trackEvent(AlertPresentedAction(title, message, negativeText))
            }
        }
        cancelListener?.apply { builder.setOnCancelListener(cancelListener) }
        // With replaceDialog the current dialog is dismissed, so the check below lets the new one
        // show.
        if (replaceDialog) {
            dialog?.dismiss()
        }
        // Without replacement, a call made while a dialog is showing builds nothing visible: two
        // calls in a row with replaceDialog false show only the first message.
        if (dialog?.isShowing != true) {
            dialog = builder.create()
            dialog?.show()
        }
    })

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Nothing is updated while the fragment has no activity.
        val context = activity ?: return
        val localizedContext = LocaleHelper.applyStoredLocale(context)
        // Copies the configuration carrying the stored locale into this fragment's resources, so
        // the new configuration does not replace the stored locale.
        resources.configuration.updateFrom(localizedContext.resources.configuration)
    }

    companion object {
        private const val TAG_OFFLINE_VIEW = "OFFLINE_VIEW_TAG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before any collection starts, so the first rendered state reflects the saved
        // bundle.
        statePresenter?.onRestoreState(savedInstanceState)

        // Tied to the fragment's lifecycleScope rather than the view's, so it keeps running across
        // view recreation; states that map to null are dropped.
        stateFlow
            .filterNotNull()
            .map { mapStateToEvent(it) }
            .filterNotNull()
            .onEach { eventBus.setup(it) }
            .launchIn(lifecycleScope)

        initialEvent?.let {
            eventBus.setup(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        createRootLayout(inflater.context)
            .apply {
                // Assigned before the offline view is added.
                binding = createBinding(inflater, this)
                if (isOfflineViewEnabled) {
                    addView(createOfflineView(this))
                }
            }

    override fun onDestroyView() {
        // Cleared before super so that subclasses do not reach a view that is being destroyed.
        binding = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // The tracker's start is called on every pause, and its stop is called in onStop.
        eventBus.start()
    }

    override fun onResume() {
        super.onResume()

        // Passes the fragment instance itself to the tracker on every resume.
        eventBus.trackObject(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter writes into the bundle before super saves the fragment state.
        statePresenter?.onSaveState(outState)

        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        // Collectors are bound again on every start because onStop clears the presenter.
        statePresenter?.bindCollectors()

        super.onStart()
    }

    override fun onStop() {
        eventBus.stop()
        statePresenter?.onCleared()

        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Collection uses the view's lifecycle owner, so it ends when the view is destroyed and
        // restarts with a new view.
        statePresenter?.let { presenter ->
            viewLifecycleOwner.launchWhenReadyWithState(presenter) { state, _ ->
                val className = javaClass.simpleName

                logger.logWarning(
                    className,
                    "rendering state: ${state.javaClass.simpleName} into $className",
                )

                renderState(state)

                // Published only after rendering, so tracking follows the state that has just been
                // drawn.
                stateFlow.value = state
            }
        }

        // isOfflineViewEnabled is checked on each emission; when it is false, no emission reaches
        // the lookup below.
        connectivity.observeHasConnection()
            // The offline view is only added when it is enabled
            .filter { isOfflineViewEnabled }
            .onEach { hasConnection ->
                val offlineView = view.findViewWithTag<View>(TAG_OFFLINE_VIEW)
                // The lookup searches from the root FrameLayout, which holds the view tagged with
                // TAG_OFFLINE_VIEW.
                if (hasConnection) offlineView.hide() else offlineView.show()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
