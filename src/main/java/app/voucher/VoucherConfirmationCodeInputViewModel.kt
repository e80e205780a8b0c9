/*
 * Drives a screen where a voucher confirmation code is typed across several input fields and
 * submitted for the selected box. Store state arrives through updateState into currentBoxLive, and
 * the LiveData from getCurrentBoxLive reacts to box status changes with store dispatches. Text
 * events are joined into a three-character code, which is submitted only after a connected value
 * arrives through connectivityRelay. errorLive holds a VR002 error set by navigateNext and blocks
 * the registered-box handling until handleVoucherRetry clears it. The bind methods must receive
 * the view's streams before any input is handled, and all subscriptions end in disposables.
 */
package app.voucher

import android.app.Application
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.analytics2.AnalyticsAction
import app.booking.form.NorvinoBehaviourViewModel
import app.livedata.combine.distinctUntilChanged
import app.livedata.combine.distinctUntilChangedBy
import app.livedata.combine.map
import navigation2.NavigationAction
import app.connectivity.BoxStateSource
import app.redux.state.NorvinoState
import com.norvino.beneficiary.R
import app.rx.throttleFirst2
import app.util.ifAllNotNull
import app.ui.VoucherAuthenticator
import app.util4.isDigitsOnly
import app.voucher2.getSelectedBox
import app.voucher2.isBusy
import app.voucher2.isLoggedIn
import app.voucher2.selectBox
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import io.reactivex.subjects.PublishSubject
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.combineLatest
import org.koin.android.ext.android.inject

/**
 * sourceScreen is kept in sourceScreenLive, where 1 picks the manual-entry analytics pair and is
 * also the fallback result in navigateNext.
 */
class VoucherConfirmationCodeInputViewModel(application: Application, sourceScreen: Int) : NorvinoBehaviourViewModel(application) {
    companion object {
        const val TAG = "VoucherConfirmationCodeInputViewModel"
    }

    /**
     * Both dependencies are resolved lazily through Koin on first use.
     */
    private val boxesActions: BoxesActions by getApplication<Application>().inject()

    private val voucherService: VoucherAuthenticator by getApplication<Application>().inject()

    /**
     * Holds the selected box posted by updateState, and is read directly when a code is submitted.
     */
    private val currentBoxLive = MutableLiveData<Box>()
    /**
     * Set by navigateNext only with a VR002 error and cleared by handleVoucherRetry; while set, a
     * registered box is not handled as a success.
     */
    private val errorLive = MutableLiveData<AppError>()

    private val sourceScreenLive = MutableLiveData<Int>()

    /**
     * Starts at 0, is moved forward by valid text input and back by key events.
     */
    private val indexLive = MutableLiveData<Int>()

    private val keyEventIndexLive = MutableLiveData<Int>()

    private val connectivityBehaviour: BoxStateSource = BoxStateSource()

    // Relays connectivity changes so the confirmation code is only submitted while connected
    private val connectivityRelay: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
    /**
     * Transformations.map runs only while connectivityLive has an active observer, so the relay
     * gets values, and codes can be submitted, only while it is observed; the PublishSubject keeps
     * no last value, so a state pushed before bindTextChanges subscribes is missed.
     */
    private val connectivityLiveData: LiveData<Unit> = Transformations.map(connectivityBehaviour.connectedLiveData.distinctUntilChanged()) { state ->
        if (state != null) connectivityRelay.onNext(state)
    }

    init {
        addBehaviour(connectivityBehaviour)
        dispatch(GlobalActions.ResetAnimationState)
        sourceScreenLive.value = sourceScreen
        indexLive.value = 0
    }

    override fun saveState(bundle: Bundle) {
    }

    override fun restoreState(savedInstanceState: Bundle) {
    }

    override fun updateState(state: NorvinoState) {
        // postValue applies later on the main thread, so currentBoxLive.value can briefly lag the
        // store.
        currentBoxLive.postValue(state.selectBox())
        super.updateState(state)
    }

    /**
     * Each call returns a new mapped LiveData whose dispatches run once per active observer. Only
     * a change in status, voucher id or confirmation code reaches the mapper, so repeated store
     * updates with the same box repeat no dispatch.
     */
    fun getCurrentBoxLive(): LiveData<Box> = Transformations.map(currentBoxLive
        .distinctUntilChangedBy { Triple(it?.status, it?.voucherId, it?.voucherConfirmationCode) }) { box: Box? ->
            when {
                // A failed box is reset in the store by its voucher id.
                box != null && box.status == Box.BoxStatus.FAILED -> dispatch(BoxesActions.ResetBoxState(box.voucherId))
                box?.status == Box.BoxStatus.VALID -> Unit
                box != null && box.status == Box.BoxStatus.REGISTERED -> {
                    if (errorLive.value == null) {
                        val information = box.bundle
                        // let yields Unit only when the box has a bundle, which sends product
                        // analytics; otherwise the success screen config is dispatched, so exactly
                        // one of the two runs.
                        val loggingValue = information?.let {
                            store.dispatch(NavigationAction.AnalyticsProducts("BoxAddedSuccess", it.bundleProduct.id, it.listOfVouchers.map { productId -> productId.productId }))
                            Unit
                        }
                        if (loggingValue == null)
                            store.dispatch(NavigationAction.ScreenConfig(R.string.new_voucher_registered_success_title, R.string.new_voucher_registered_success_message, "BoxAddedSuccess"))

                        dispatch(GlobalActions.LoadingEnd)
                        dispatch(BoxesActions.ClearTempBox)
                    }
                }
                else -> Logger.logWarning(TAG, "getChangedStatusBoxInfo(${box?.status})")
            }
            // The box, null included, is passed through unchanged.
            box
        }

    val keyEventIndex: LiveData<Int> get() = keyEventIndexLive

    val indexCountLive: LiveData<Int> get() = indexLive

    val itemImageLive: LiveData<Pair<ItemImage?, String?>> get() = currentBoxLive.map { Pair(it?.mainImage, it?.voucherId) }.distinctUntilChanged()

    val connectivityLive: LiveData<Unit> get() = connectivityLiveData

    //region ..:: Click Event Binding
    fun handleVoucherRetry() {
        // Only a VR002 error can be retried; any other error, or none, leaves the screen as it is.
        if (errorLive.value?.code == "VR002") {
            dispatch(GlobalActions.LoadingStart)
            store.dispatch(NavigationAction.Title())
            errorLive.postValue(null)
        }
    }

    fun onBackPressed() {
        closeScreen()
    }

    private fun closeScreen() {
        store.dispatch(NavigationAction.Transition())
    }

    fun bindClickEvents(helpClick: Observable<Unit>, toolbarClick: Observable<Unit>) {
        // Tagging each source lets one throttled stream decide which action runs.
        Observable.merge(
                helpClick.map { 1 },
                toolbarClick.map { 2 }
        ).throttleFirst2().subscribe({
            when (it) {
                1 -> store.dispatch(NavigationAction.Index(1))
                2 -> closeScreen()
            }
        }, {
            Logger.logErrorWithThrowable(TAG, "There was an error in the merge of helpClick, toolbarClick", it)
        }).addTo(disposables)
    }

    fun bindKeyEvents(observables: List<Observable<KeyEvent>>) {
        // A key event on field idx moves both indexes to idx - 1, so field 2 gives 1 and field 0
        // gives -1.
        observables.mapIndexed { idx, observable ->
            observable.map {
                indexLive.postValue(idx - 1)
                keyEventIndexLive.postValue(idx - 1)
            }
        }.forEach {
            it.subscribe({
                Logger.logDebug(TAG, "bindKeyEvents")
            }, {
                Logger.logDebug(TAG, "There was an error in bindKeyEvents")
            }).addTo(disposables)
        }
    }

    fun bindTextChanges(observables: List<Observable<TextViewAfterTextChangeEvent>>) {
        // A non-empty, digits-only text in field idx moves the index to idx + 1; setting value
        // directly requires these events on the main thread.
        observables.mapIndexed { idx, observable ->
            observable.doOnNext { voucherText -> if (isValidCode(voucherText.editable)) indexLive.value = idx + 1 }
        }.combineLatest { it }
        .flatMap {
            Observable.just(it.joinToString("") { event -> event.editable?.trim().toString() })
        }.filter { it.length == 3 }.let {
            // Pairing with true connectivity values sends the code once connected, and sends the
            // latest code again whenever connectivity becomes true again.
            Observable.combineLatest(
                    it,
                    connectivityRelay.filter { connected -> connected },
                    BiFunction { confCode: String, _: Boolean -> confCode }
            )
        }
        .subscribe({ voucherConfirmationCode ->
            val analytics = resolveEventPair() ?: return@subscribe
            currentBoxLive.value?.let {
                // The pair's second element is passed before its first.
                voucherService.authenticateBox(it.voucherId, voucherConfirmationCode, R.string.error_title_voucher_code, analytics.second, analytics.first, disposables)
            }
        }, {
            Logger.logDebug(TAG, "There was an error in bindTextChanges for the confirmationCodeObservable")
        }).addTo(disposables)
    }

    private fun isValidCode(code: CharSequence?): Boolean = !code.isNullOrEmpty() && code.isDigitsOnly()
    //endregion

    fun navigateNext() {
        val state = currentState
        if (state?.isLoggedIn() == true) {
            val error = state.global.error
            // A VR002 error is handed to errorLive and stops navigation, so nothing is registered.
            if (error != null && error.code == "VR002") {
                error.let { errorLive.postValue(it) }
                return
            }
            val boxConFirmationCode = state.boxes.getSelectedBox()?.voucherConfirmationCode
            // Without a confirmation code on the selected box, the first temp box is registered
            // with the source screen; firstOrNull gives null for an empty temp list.
            if (boxConFirmationCode == null) {
                ifAllNotNull(state.boxes.tempBoxes.listOfBoxes.firstOrNull(), sourceScreenLive.value) { tempBox, typeOfSourceScreen ->
                    dispatchAsync(boxesActions.registerBox(tempBox, typeOfSourceScreen))
                }
            } else {
                dispatch(GlobalActions.LoadingEnd)
                closeScreen()
            }
        } else {
            // Logged-out users get a result navigation keyed by source screen, falling back to 1.
            store.dispatch(NavigationAction.Result(sourceScreenLive.value ?: 1))
            dispatch(GlobalActions.LoadingEnd)
        }
    }

    /**
     * Chooses success and failure actions by login state and source screen, e.g. logged out with
     * screen 2 gives the barcode scan pair; any screen other than 1 counts as scan.
     */
    private fun resolveEventPair(): Pair<AnalyticsAction, AnalyticsAction>? {
        val screenId = sourceScreenLive.value ?: return null
        return if (currentState.isLoggedIn()) {
            when (screenId) {
                1 -> Pair(AnalyticsAction.RETAIL_ASS_MANUAL_BOX_ENTRY_SUCCESS, AnalyticsAction.RETAIL_ASS_MANUAL_BOX_ENTRY_FAILED)
                else -> Pair(AnalyticsAction.RETAIL_ASS_BOX_SCAN_SUCCESS, AnalyticsAction.RETAIL_ASS_BOX_SCAN_FAILED)
            }
        } else {
            when (screenId) {
                1 -> Pair(AnalyticsAction.CODE_ENTRY_COMPLETED, AnalyticsAction.CODE_ENTRY_FAILED)
                else -> Pair(AnalyticsAction.BARCODE_SCAN_COMPLETED, AnalyticsAction.BARCODE_SCAN_FAILED)
            }
        }
    }
}
