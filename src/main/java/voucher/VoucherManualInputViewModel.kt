/*
 * Drives a screen where a voucher code is typed in by hand and then looked up or registered
 * through the store. bindInputs subscribes to the view's text, focus and click streams. Typed text
 * goes into voucherCodeInput with a flag for a length of 9 or 12, and a continue click hands that
 * text to processBarcode. processBarcode splits the code into an id and a suffix, then fetches the
 * voucher, asks VoucherAuthenticator to authenticate it, or handles an already known box. Store
 * updates arrive in updateState, which posts the selected box; currentBoxState then runs
 * mapBoxState to dispatch follow-up actions or navigation by box status.
 */
package voucher

import contracts.Navigator
import app.resources.StringResources
import android.Manifest
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import permissions.PermissionHelper
import tracking.AnalyticsTracker
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box.BoxStatus
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import app.ui.BoxNavigator
import app.ui.VoucherAuthenticator
import app.analytics2.AnalyticsAction
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import app.redux.state.NorvinoState
import app.voucher2.hasActiveSession
import app.voucher2.isBusy
import app.voucher2.isLoggedIn
import app.voucher2.isMixed
import app.voucher2.isNotAuthenticated
import app.voucher2.isReadyForUse
import app.voucher2.isStay
import app.voucher2.selectBox
import app.voucher2.getSelectedBox
import org.koin.android.ext.android.inject
import tabs.Tab
import app.livedata.combine.zip
import app.livedata.combine.distinctUntilChanged
import app.livedata.combine.distinctUntilChangedBy
import navigation2.NavigationAction
import analytics.actions2.TrackingActions
import app.rx.throttleFirst2
import app.booking.form.NorvinoBehaviourViewModel
import app.connectivity.BoxStateSource

/**
 * Left open so subclasses can override trackBarcodeEntry; the constructor takes the Application
 * that every injected dependency and fetchVoucher call use.
 */
open class VoucherManualInputViewModel(
    application: Application
) : NorvinoBehaviourViewModel(application) {

    /**
     * Each dependency is a Koin lazy delegate on the Application, resolved on first use rather
     * than at construction.
     */
    private val analyticsTracker: AnalyticsTracker by getApplication<Application>().inject()
    private val boxesActions: BoxesActions by getApplication<Application>().inject()
    private val boxUseCase: BoxNavigator by getApplication<Application>().inject()
    private val boxWarningUseCase: VoucherAuthenticator by getApplication<Application>().inject()
    private val navigator: Navigator by getApplication<Application>().inject()

    /**
     * Fed only by updateState through postValue, so it can be written from any thread; it holds
     * null when the store has no selected box.
     */
    private val currentBoxLive: MutableLiveData<Box?> = MutableLiveData()
    /**
     * Written by postNotFoundError (VR005) and by the VALID branch of mapBoxState (VR002). It is
     * read by the REGISTERED branch to hold back success navigation, and by onRetry.
     */
    private val errorLive: MutableLiveData<AppError?> = MutableLiveData()
    /**
     * Holds the trimmed text and whether its length is valid, for example "123456789" gives
     * ("123456789", true) and "12345" gives ("12345", false).
     */
    private val voucherCodeInput: MutableLiveData<Pair<String, Boolean>> = MutableLiveData()
    private val hintResIdLive: MutableLiveData<Int?> = MutableLiveData()

    private val boxEvents = BoxStateSource()

    /**
     * The button is enabled only when isCodeReady sees a valid code length and a connection value
     * of true from BoxStateSource.
     */
    val continueButtonEnabledState: LiveData<Boolean> = Transformations.map(
        zip(voucherCodeInput, boxEvents.connectedLiveData.distinctUntilChanged())
    ) { isCodeReady(it) }
    /**
     * Repeats are dropped by the pair of box status and the store's loading flag read at emission
     * time, so (VALID, false) twice runs mapBoxState once, while (VALID, true) passes. Because
     * Transformations.map is lazy, mapBoxState runs only while currentBoxState has an active
     * observer.
     */
    val currentBoxState: LiveData<Box?> = Transformations.map(
        currentBoxLive.distinctUntilChangedBy { it?.status to currentState?.boxes?.isLoading }
    ) { it.mapBoxState() }
    val hintResIdState: LiveData<Int?>
        get() = hintResIdLive

    init {
        // A box left selected by an earlier registration would otherwise be shown again on the first state update.
        dispatch(BoxesActions.ClearCurrentBox)
        addBehaviour(boxEvents)
    }

    /**
     * Returns the box unchanged and exists for its side effects; a null box or a null store state
     * does nothing and yields null.
     */
    private fun Box?.mapBoxState() = this?.also {
        currentState?.let { storeState ->
            val registerError = errorLive.value

            Logger.logVerbose(
                TAG, "BOX STATUS ---> ${it.status}"
            )

            when (it.status) {
                BoxStatus.FAILED -> dispatch(BoxesActions.ClearCurrentBoxFailure)
                // The conditions are checked in order and only the first match runs, so a global
                // error is looked at only when the user is logged in and boxes are still loading.
                BoxStatus.VALID -> when {
                    !storeState.isLoggedIn() -> {
                        if (!storeState.hasActiveSession()) {
                            store.dispatch(NavigationAction.Result())
                        }
                        dispatch(GlobalActions.LoadingEnd)
                    }
                    !storeState.boxes.isLoading -> {
                        // Registers only when not authenticated and the voucher id is not already
                        // among the stored boxes, so a known box is not registered a second time.
                        if (storeState.isNotAuthenticated() && !storeState.boxes.boxes.containsKey(it.voucherId)) {
                            dispatchAsync(
                                boxesActions.registerBox(
                                    it,
                                    1
                                )
                            )
                        }
                    }
                    storeState.global.error != null -> {
                        val error = storeState.global.error
                        // Only VR002 is surfaced to errorLive; every other global error code is
                        // ignored here.
                        when (error?.code) {
                            "VR002" -> errorLive.postValue(storeState.global.error)
                        }
                    }
                }
                BoxStatus.LOADED -> {
                    when {
                        !storeState.hasActiveSession() -> {
                            store.dispatch(NavigationAction.Finish)
                        }
                    }
                }
                BoxStatus.REGISTERED -> when {
                    // Waits while boxes are loading or after a register error. Otherwise a box
                    // with a bundle sends product analytics with the bundle product id and each
                    // voucher's productId, and a box without one shows the success screen.
                    storeState.boxes.isLoading || registerError != null -> Unit
                    else -> {
                        it.bundle?.let { bundle ->
                            store.dispatch(
                                NavigationAction.AnalyticsProducts(
                                    "BoxAddedSuccess",
                                    bundle.bundleProduct.id,
                                    bundle.listOfVouchers.map { p -> p.productId }
                                )
                            )
                        } ?: store.dispatch(
                            NavigationAction.ScreenConfig(
                                StringResources.new_voucher_registered_success_title,
                                StringResources.new_voucher_registered_success_message,
                                "BoxAddedSuccess"
                            )
                        )
                        dispatch(GlobalActions.LoadingEnd)
                        clearTempBoxIfNeeded()
                    }
                }
                else -> Logger.logWarning(
                    TAG,
                    "Received a box in state ${it.status}. Doing nothing"
                )
            }

            // With an active session, open the details of the selected box
            storeState.boxes.getSelectedBox()?.let { selectedBox ->
                if (storeState.hasActiveSession()) {
                    // Runs after the status handling for every box that passes through, whatever
                    // its status. The last argument is always true here because the enclosing if
                    // has already checked the session.
                    boxUseCase.navigateToDetails(
                        store,
                        storeState.boxes.currentVoucherId.orEmpty(),
                        selectedBox.productId,
                        isStay(selectedBox) || isMixed(selectedBox),
                        storeState.hasActiveSession()
                    )
                }
            }
        }
    }

    /**
     * Nothing is written to or read from the Bundle, so the typed code is not kept by this class
     * across a saved-state restore.
     */
    override fun saveState(state: Bundle) {}

    override fun restoreState(state: Bundle) {}

    /**
     * Posts whatever selectBox returns, null included, and then lets the base class handle the new
     * state.
     */
    override fun updateState(newState: NorvinoState) {
        val box = newState.selectBox()
        val searchTerm = box
            ?.takeIf { it.filter != null }
            ?.filter
            ?.searchTerm

        Logger.logWarning(
            TAG, "updateState ${box?.voucherId} - ${box?.name}: " +
                    "${searchTerm},${box?.date} -> ${box?.totalExperienceCount}"
        )
        currentBoxLive.postValue(box)
        super.updateState(newState)
    }

    /**
     * Sets the error both globally and in errorLive so that onRetry can recognise VR005 later.
     */
    private fun postNotFoundError() {
        val error = AppError(
            AppError.ErrorType.APP,
            "VR005",
            StringResources.error_title_voucher_code
        )
        dispatch(GlobalActions.SetError(error))
        errorLive.postValue(error)
    }

    private fun logFocusError(t: Throwable) = Logger.logWarningWithThrowable(
        TAG, "There was an error in focusChanges", t
    )

    private fun logContinueError(t: Throwable) = Logger.logWarningWithThrowable(
        TAG, "There was an error in continueButtonClick", t
    )

    private fun logTextError(t: Throwable) = Logger.logWarningWithThrowable(
        TAG, "There was an error in afterTextChangeEvents", t
    )

    /**
     * Does nothing when there is no store state. For example, "123456789012" splits into
     * ("123456789", "012"); if that id is unknown and there is no session, it goes to
     * authenticateBox. "123456789" splits into ("123456789", "000") and is fetched or handled as
     * known, whether or not there is a session.
     */
    private fun processBarcode(barcode: String) {
        currentState?.let { state ->
            val splitVoucherData = splitBarcode(barcode)

            Logger.logVerbose(
                TAG, "best BARCODE --> " + barcode + "\n Pair --> " +
                        "${splitVoucherData.first};${splitVoucherData.second}"
            )
            // Tracked before any check, so attempts that are rejected below are counted too.
            trackBarcodeEntry(barcode)

            when {
                // An id of nine zeros is rejected with VR001 before any lookup or fetch.
                splitVoucherData.first == "000000000" -> dispatch(
                    GlobalActions.SetError(
                        AppError(
                            AppError.ErrorType.APP,
                            "VR001",
                            StringResources.error_title_voucher_code,
                            ""
                        )
                    )
                )
                // A 12 character code whose suffix is literally "000" takes this same path as a 9
                // character code.
                splitVoucherData.second == "000" -> when {
                    !state.boxes.boxes.containsKey(splitVoucherData.first) -> {
                        // Callers destructure the pair as (success, failure) but pass them to
                        // fetchVoucher in failure, success order.
                        val (analyticsSuccess, analyticsError) = state.buildActionPair()
                        dispatchAsync(
                            boxesActions.fetchVoucher(
                                splitVoucherData.first,
                                getApplication<Application>(),
                                analyticsError,
                                analyticsSuccess
                            )
                        )
                    }
                    else -> {
                        state.handleExistingBox(splitVoucherData)
                    }
                }
                else -> when {
                    !state.boxes.boxes.containsKey(splitVoucherData.first) -> {
                        val (analyticsSuccess, analyticsError) = state.buildActionPair()
                        when {
                            state.hasActiveSession() -> {
                                dispatchAsync(
                                    boxesActions.fetchVoucher(
                                        splitVoucherData.first,
                                        getApplication<Application>(),
                                        analyticsError,
                                        analyticsSuccess
                                    )
                                )
                            }
                            else -> {
                                // The disposables are handed over so the authentication work is
                                // disposed together with this ViewModel's subscriptions.
                                boxWarningUseCase.authenticateBox(
                                    splitVoucherData.first,
                                    splitVoucherData.second,
                                    StringResources.error_title_voucher_code,
                                    analyticsError,
                                    analyticsSuccess,
                                    disposables
                                )
                            }
                        }
                    }
                    else -> {
                        state.handleExistingBox(splitVoucherData)
                    }
                }
            }
        }
    }

    // A 12 character code is a 9 character voucher id followed by a 3 character suffix
    private fun splitBarcode(barcode: String) = when (barcode.length) {
        // For example, "ABCDEFGHIJKL" becomes ("ABCDEFGHI", "JKL").
        12 -> {
            barcode.substring(0, 9) to barcode.substring(9, 12)
        }
        9 -> {
            barcode.substring(0, 9) to "000"
        }
        else -> {
            // Any other length keeps the whole text as the id, for example "ABCDE" becomes
            // ("ABCDE", "000").
            barcode to "000"
        }
    }

    private fun onTextChanged(output: String) {
        // Uses postValue, so a read of voucherCodeInput.value right after this may still see the
        // previous text.
        voucherCodeInput.postValue(output to isCodeLengthValid(output.length))
    }

    private fun onFocusChanged(hasFocus: Boolean) {
        // The hint appears only when the field has lost focus and the current input length is
        // invalid.
        val hasValidInput = voucherCodeInput.value?.second ?: false
        hintResIdLive.postValue(
            if (hasFocus || hasValidInput) null
            else StringResources.register_box_manual_hint
        )
    }

    private fun isCodeLengthValid(length: Int) = length == 9 || length == 12

    /**
     * Yields false when the pair, its valid flag or the connection value is missing.
     */
    private fun isCodeReady(data: Pair<Pair<String, Boolean>?, Boolean?>?) =
        data?.let { (pair, boxStatus) ->
            pair?.second == true && boxStatus == true
        } ?: false

    private fun NorvinoState.buildActionPair(): Pair<AnalyticsAction, AnalyticsAction> {
        return when {
            // Retail mode picks the retail success and failure actions; any other mode uses the
            // generic code entry actions.
            authentication.isRetailMode ->
                Pair(
                    AnalyticsAction.RETAIL_ASS_MANUAL_BOX_ENTRY_SUCCESS,
                    AnalyticsAction.RETAIL_ASS_MANUAL_BOX_ENTRY_FAILED
                )
            else ->
                Pair(
                    AnalyticsAction.CODE_ENTRY_COMPLETED,
                    AnalyticsAction.CODE_ENTRY_FAILED
                )
        }
    }

    /**
     * Handles an id that is already in the stored boxes and chooses between refetching it and
     * reporting it.
     */
    private fun NorvinoState.handleExistingBox(
        splitVoucher: Pair<String, String>
    ) {
        when {
            hasActiveSession() -> {
                val (analyticsSuccess, analyticsError) = buildActionPair()
                dispatchAsync(
                    boxesActions.fetchVoucher(
                        splitVoucher.first,
                        getApplication<Application>(),
                        analyticsError,
                        analyticsSuccess
                    )
                )
            }
            else -> {
                // postNotFoundError returns Unit, which is non-null, so reaching run always makes
                // handled true. A missing box, or one not ready for use, leaves it false.
                val handled = boxes.boxes[splitVoucher.first]
                    ?.takeIf { isReadyForUse(it) }
                    ?.run { postNotFoundError() }
                    ?.let { true } ?: false

                if (!handled) showLoadingAndRefresh()
            }
        }
    }

    private fun showLoadingAndRefresh() {
        // Loading is started and ended straight away around the title navigation, then any
        // temporary box is cleared.
        dispatch(GlobalActions.LoadingStart)
        store.dispatch(NavigationAction.Title())
        dispatch(GlobalActions.LoadingEnd)
        clearTempBoxIfNeeded()
    }

    fun clearTempBoxIfNeeded() {
        // Clears the temporary box only when the boxes state reports busy; with no store state
        // nothing is dispatched.
        if (currentState?.boxes?.isBusy() == true) dispatch(BoxesActions.ClearTempBox)
    }

    open fun trackBarcodeEntry(voucherCode: String) {
        when {
            // With a session, the attempt is tracked only when a retailUrn is present; without one
            // it is tracked with no urn.
            currentState.hasActiveSession() -> {
                currentState?.authentication?.retailUrn?.let {
                    analyticsTracker.trackEvent(
                        TrackingActions.createAttempt(
                            voucherCode,
                            it,
                            AnalyticsAction.RETAIL_ASS_MANUAL_BOX_ENTRY_ATTEMPT
                        )
                    )
                }
            }
            else -> {
                analyticsTracker.trackEvent(
                    TrackingActions.createAttempt(
                        voucherCode = voucherCode,
                        action = AnalyticsAction.CODE_ENTRY_ATTEMPT
                    )
                )
            }
        }
    }

    fun onRetry() {
        val error = errorLive.value
        // Any other code, or no error, leaves the screen untouched.
        when (error?.code) {
            "VR005", "VR002" -> {
                errorLive.postValue(null)
                showLoadingAndRefresh()
            }
        }
    }

    fun requestCameraPermission() {
        // Denied permission resets via dispatchReset; otherwise it moves to the second tab.
        if (PermissionHelper.isPermissionDenied(getApplication<Application>(), Manifest.permission.CAMERA)) {
            dispatchReset()
        } else navigator.navigate(Tab.SecondTab)
    }

    /**
     * Each subscription is added to disposables, so calling this again adds a second set of
     * handlers to the same streams.
     */
    fun bindInputs(
        toolbarClick: Observable<Unit>,
        afterTextChangeEvents: Observable<TextViewAfterTextChangeEvent>,
        focusChanges: Observable<Boolean>,
        continueButtonClick: Observable<Unit>,
        helpButtonClick: Observable<Unit>
    ) {
        afterTextChangeEvents
            .map { it.editable?.trim().toString() }
            .subscribe(
                { onTextChanged(it) },
                { logTextError(it) }
            )
            .addTo(disposables)

        focusChanges
            .subscribe(
                { onFocusChanged(it) },
                { logFocusError(it) }
            )
            .addTo(disposables)

        // The three clicks are mapped to int codes and merged, so one throttleFirst2 call covers
        // all of them and a click on one button can hold back a close click on another.
        Observable.merge(
            continueButtonClick.map { CONTINUE_CLICK },
            helpButtonClick.map { HELP_CLICK },
            toolbarClick.map { TOOLBAR_CLICK }
        ).throttleFirst2()
            .subscribe(
                {
                    when (it) {
                        // Reads the latest stored text, which may lag a text change posted just
                        // before the click.
                        CONTINUE_CLICK -> processBarcode(voucherCodeInput.value?.first ?: "")
                        HELP_CLICK -> store.dispatch(NavigationAction.Index(1))
                        TOOLBAR_CLICK -> requestCameraPermission()
                        else -> Logger.logWarning(
                            TAG,
                            "Received an unknown code in merge of clicks -> $it"
                        )
                    }
                },
                { logContinueError(it) }
            )
            .addTo(disposables)
    }

    /**
     * The click codes only need to differ from each other; they are used only inside the merged
     * click stream.
     */
    companion object {
        private const val TAG = "VoucherManualInputViewModel"
        private const val CONTINUE_CLICK = 1
        private const val HELP_CLICK = 2
        private const val TOOLBAR_CLICK = 3
    }
}
