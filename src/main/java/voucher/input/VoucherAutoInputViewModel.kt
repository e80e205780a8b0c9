/*
 * Turns scanned barcode text into voucher lookups, authentication requests or errors, and reacts
 * to the status of the box selected in the store state. A detected code is posted to barcode;
 * scannedBarcodes passes each new non-null value to processBarcode, which splits it with
 * parseBarcode and dispatches a fetch, an authentication call or an error. Each store update posts
 * the selected box into currentBox. While getCurrentBox is observed, currentBoxLive dispatches
 * navigation, registration or loading actions whenever that box's status changes. The local error
 * value holds the last error posted here; it blocks the registration success screen until
 * resetErrorAndReload clears it.
 */
package voucher.input

import analytics.actions2.TrackingActions
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.analytics2.AnalyticsAction
import app.connectivity.BoxStateSource
import app.booking.form.NorvinoBehaviourViewModel
import app.livedata.combine.distinctUntilChanged
import app.livedata.combine.distinctUntilChangedBy
import app.livedata.combine.map
import app.redux.state.NorvinoState
import app.resources.StringResources
import app.rx.throttleFirst2
import app.tracking.retail.RetailBoxScanAttempt
import app.ui.BoxNavigator
import app.ui.VoucherAuthenticator
import app.util.ifAllNotNull
import app.voucher2.isMixed
import app.voucher2.isReadyForUse
import app.voucher2.isStay
import app.voucher2.getSelectedBox
import app.voucher2.hasActiveSession
import app.voucher2.hasBoxes
import app.voucher2.isLoggedIn
import app.voucher2.isNotAuthenticated
import app.voucher2.selectBox
import com.google.android.gms.vision.barcode.Barcode
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import navigation2.NavigationAction
import org.koin.android.ext.android.inject
import tracking.AnalyticsTracker
import java.util.regex.Pattern

class VoucherAutoInputViewModel(application: Application) : NorvinoBehaviourViewModel(application) {

	private val scanHandler: AnalyticsTracker by getApplication<Application>().inject()

	private val boxesActions: BoxesActions by getApplication<Application>().inject()

	private val voucherHandler: BoxNavigator by getApplication<Application>().inject()

	private val errorHandler: VoucherAuthenticator by getApplication<Application>().inject()

	/**
	 * Filled only by updateState through postValue, so it trails the store by one main-thread hop.
	 */
	private val currentBox: MutableLiveData<Box?> = MutableLiveData()
	/**
	 * Local mirror of the errors posted by this class. The REGISTERED branch and
	 * resetErrorAndReload read it.
	 */
	private val error: MutableLiveData<AppError?> = MutableLiveData()

	/**
	 * Raw scanned values. clearBarcodeValue sets it back to null.
	 */
	private val barcode = MutableLiveData<String?>()
	private val disposables4 = BoxStateSource()

	/**
	 * Clears the store's current box before any status handling is observed.
	 */
	init {
		dispatch(BoxesActions.ClearCurrentBox)
		addBehaviour(disposables4)
	}

	/**
	 * Only a status change reruns the side effects. A VALID box posted again as VALID is skipped,
	 * while VALID followed by REGISTERED runs the block again. The mapped value is always the
	 * incoming box, even when nothing is dispatched.
	 */
	private val currentBoxLive: LiveData<Box?> = Transformations.map(currentBox.distinctUntilChangedBy { it?.status }) { nullableBox ->
		Logger.logWarning(TAG, "Status ${nullableBox?.status} is currentState null?(${currentState == null}) for box $nullableBox")

		// Nothing is dispatched when the box or currentState is null.
		ifAllNotNull(nullableBox, currentState) { box, state ->
			val currentError = error.value

			Logger.logVerbose(TAG, "BOX STATUS ---> ${box.status}")

			when (box.status) {
				Box.BoxStatus.LOADED     -> {
					// A loaded box without an active session finishes the screen.
					if (!state.hasActiveSession()) {
						store.dispatch(NavigationAction.Finish)
					}
				}
				Box.BoxStatus.VALID      -> {
					when {
						state.isLoggedIn() -> {
							when {
								// The when takes the first true condition, so the global error
								// check is only reached while boxes are still loading.
								state.boxes.isLoading.not() -> {
									// Registers the box only when it is not already in the boxes
									// map, so the same voucher is not registered twice.
									if (state.isNotAuthenticated() && state.boxes.boxes.containsKey(box.voucherId).not()) {
										dispatchAsync(boxesActions.registerBox(box, 2))
									}
								}
								// Only the "VR002" code is copied into the local error; other
								// global errors are left to the store.
								state.global.error != null  -> {
									if (state.global.error?.code == "VR002") {
										error.postValue(state.global.error)
									}
								}
							}
						}
						else               -> {
							// Not logged in: navigation returns a result only when there is no
							// active session, and loading is ended in both cases.
							if (!state.hasActiveSession()) {
								store.dispatch(
										NavigationAction.Result(2)
								)
							}
							dispatch(GlobalActions.LoadingEnd)
						}
					}
				}
				Box.BoxStatus.FAILED     -> {
					dispatch(BoxesActions.ClearCurrentBoxFailure)
				}
				Box.BoxStatus.REGISTERED -> {
					Logger.logWarning(TAG, "Box Registered, finishing?${!state.boxes.isLoading && currentError == null}")

					// The success screen appears only after loading has finished and no local
					// error was posted. A "VR005" or "VR002" error therefore suppresses it until
					// resetErrorAndReload clears the error.
					if (!state.boxes.isLoading && currentError == null) {
						val bundle = box.bundle
						// Without a bundle a plain success screen is configured. With a bundle the
						// navigation carries the bundle product id and every voucher's product id
						// for analytics.
						if (bundle == null) {
							store.dispatch(NavigationAction.ScreenConfig(StringResources.new_voucher_registered_success_title,
							                                             StringResources.new_voucher_registered_success_message,
							                                             "BoxAddedSuccess"))
						}
						else {
							store.dispatch(NavigationAction.AnalyticsProducts(analyticsScreenName = "BoxAddedSuccess",
							                                                  bundleProductId = bundle.bundleProduct.id,
							                                                  listOfProductIds = bundle.listOfVouchers.map { it.productId }))
						}
						dispatch(GlobalActions.LoadingEnd)
						clearTempBox()
					}
				}
				else                     -> Logger.logWarning(TAG, "Received a box in state ${box.status}. Doing nothing")
			}
			// Runs after every status branch, including the else branch. Navigation to details
			// passes a flag that is true when the selected box is a stay or a mixed box.
			if (state.hasActiveSession() && state.boxes.getSelectedBox() != null) {
				voucherHandler
						.navigateToDetails(
								store,
								state.boxes.currentVoucherId.orEmpty(),
								state.boxes.getSelectedBox()?.productId,
								state.boxes.getSelectedBox()?.let { isStay(it) } == true || state.boxes.getSelectedBox()
											?.let { isMixed(it) } == true,
								state.hasActiveSession()
						                 )
			}
		}
		nullableBox
	}

	/**
	 * A repeated identical value is processed once. Posting null in between (null, then the same
	 * code) counts as a change, so the code is processed again.
	 */
	val scannedBarcodes: LiveData<String?> = barcode.distinctUntilChanged().map {
			if (it != null) processBarcode(it)
			it
		}

	fun getCurrentBox(): LiveData<Box?> = currentBoxLive

	fun onStart() {
		dispatchReset()
	}

	/**
	 * The merged stream is throttled as one, so clicks on different buttons share the same
	 * throttle window. The subscription is added to disposables.
	 */
	fun bindClicks(toolbarClick: Observable<Unit>, helpClick: Observable<Unit>, manualScanClick: Observable<Unit>) {
		// Click sources are tagged 1 (toolbar), 2 (help) and 3 (manual code entry)
		Observable.merge(toolbarClick.map<Int> { 1 }, helpClick.map<Int> { 2 },
		                 manualScanClick.map<Int> { 3 }).throttleFirst2().subscribe({ integer ->
			                                                                             when (integer) {
				                                                                             1 -> {
					                                                                             store.dispatch(NavigationAction.Transition())
				                                                                             }
				                                                                             2 -> {
					                                                                             store.dispatch(NavigationAction.Index(2))
				                                                                             }
				                                                                             3 -> {
					                                                                             // The manual-entry event is tracked before
					                                                                             // navigating.
					                                                                             scanHandler.trackEvent(TrackingActions.EnterCodeManuallyAction())
					                                                                             store.dispatch(NavigationAction.Home)
				                                                                             }
			                                                                             }
		                                                                             }, {
			                                                                             Logger.logWarningWithThrowable(TAG, "There was an error in the merge of clicks", it)
		                                                                             }).addTo(disposables)
	}

	fun clearBarcodeValue() {
		barcode.postValue(null)
	}

	fun clearTempBox() {
		// Does nothing when there is no current state or the store holds no boxes.
		currentState?.boxes?.let {
			if (it.hasBoxes()) {
				dispatch(BoxesActions.ClearTempBox)
			}
		}
	}

	fun onBarcodeDetected(barcode: Barcode) {
		// postValue lets the detector call this off the main thread.
		this.barcode.postValue(barcode.rawValue)
	}

	fun onManualInputRequested() {
		store.dispatch(NavigationAction.Home)
	}

	/**
	 * Posts the selected box before the base class handles the new state.
	 */
	override fun updateState(newState: NorvinoState) {
		val box = newState.selectBox()
		currentBox.postValue(box)
		super.updateState(newState)
	}

	/**
	 * Returns the success event first and the failure event second. Callers pass them to
	 * fetchVoucher and authenticateBox in reverse order.
	 */
	private fun resolveScanEvents(state: NorvinoState) =
			if (state.authentication.isRetailMode)
				AnalyticsAction.RETAIL_ASS_BOX_SCAN_SUCCESS to AnalyticsAction.RETAIL_ASS_BOX_SCAN_FAILED
			else
				AnalyticsAction.BARCODE_SCAN_COMPLETED to AnalyticsAction.BARCODE_SCAN_FAILED

	/**
	 * Nothing happens when currentState is null. The scan attempt is tracked before any lookup.
	 */
	private fun processBarcode(barcode: String) {
		currentState?.let { globalState ->
			val best = barcode.parseBarcode()

			Logger.logVerbose(TAG, "best BARCODE --> $barcode\n Pair --> ${best.first};${best.second}")

			if (actionDispatcher.getState().authentication.isRetailMode) {
				scanHandler.trackEvent(RetailBoxScanAttempt(best.first, globalState.authentication.retailUrn))
			}
			else {
				scanHandler.trackEvent(TrackingActions.BarCodeScanAttempt(best.first))
			}
			when {
				// parseBarcode returns this ticket value when the code has no leading digits or
				// fewer than nine of them.
				best.first == "000000000" -> dispatch(GlobalActions.SetError(AppError(type = AppError.ErrorType.APP,
				                                                                      code = "VR001",
				                                                                      title = StringResources.error_title_voucher_code,
				                                                                      other = "")))
				// A product part of "000" means exactly nine leading digits. An unknown ticket is
				// fetched; a known ticket goes to handleExistingBox.
				best.second == "000" -> {
					if (!globalState.boxes.boxes.containsKey(best.first)) {
						val events = resolveScanEvents(globalState)
						dispatchAsync(boxesActions.fetchVoucher(best.first, getApplicationContext(), events.second, events.first))
					}
					else {
						handleExistingBox(globalState, best)
					}
				}
				// A longer code with an unknown ticket is authenticated with both parts when there
				// is no session. With an active session it is fetched by ticket only.
				!globalState.boxes.boxes.containsKey(best.first) -> {
					val events = resolveScanEvents(globalState)
					if (!globalState.hasActiveSession()) {
						errorHandler.authenticateBox(best.first,
						                             best.second,
						                             StringResources.error_title_voucher_code,
						                             events.second,
						                             events.first,
						                             disposables)
					}
					else {
						dispatchAsync(boxesActions.fetchVoucher(best.first, getApplicationContext(), events.second, events.first))
					}
				}
				else -> {
					handleExistingBox(globalState, best)
				}
			}
		}
	}

	/**
	 * This method returns a [Pair] with the [Pair.first] representing the ticket barCode while the [Pair.second] represents the Barcode product.
	 * The leading digits are read in a concatenated format: the first 9 characters are the ticket barCode and the remaining ones the product one.
	 * A 9 digit code gets "000" as product barcode; anything else yields "000000000" and "000".
	 *
	 * @return [Pair]
	 */
	private fun String.parseBarcode(): Pair<String, String> {
		// The regex captures the leading run of digits. For example, "123456789012AB" gives
		// "123456789" to "012", "123456789" gives "123456789" to "000", and "12345X" gives the
		// fallback pair.
		val matcher = Pattern.compile("^(\\d)+").matcher(this)
		val result: String? = if (matcher.find()) matcher.group(0) else null

		return when {
			result != null && result.length > 9 -> result.substring(0, 9) to result.substring(9)
			result != null && result.length == 9 -> result to "000"
			else -> "000000000" to "000"
		}
	}

	/**
	 * With an active session a known box is fetched again. Without a session, a box that is ready
	 * for use raises the already-registered error; otherwise, or when the box is missing from the
	 * map, the not-found state is shown.
	 */
	private fun handleExistingBox(globalState: NorvinoState, pair: Pair<String, String>) {
		if (globalState.hasActiveSession()) {
			val events = resolveScanEvents(globalState)
			dispatchAsync(boxesActions.fetchVoucher(pair.first, getApplicationContext(), events.second, events.first))
		}
		else {
			val box = globalState.boxes.boxes[pair.first]
			if (box != null && isReadyForUse(box)) {
				showBoxAlreadyRegisteredError()
			}
			else {
				showNotFoundState()
			}
		}
	}

	/**
	 * The same error goes to the store and to the local error, so the REGISTERED branch stays
	 * blocked and resetErrorAndReload can recognise the code.
	 */
	private fun showBoxAlreadyRegisteredError() {
		AppError(type = AppError.ErrorType.APP,
		         code = "VR005",
		         title = StringResources.error_title_voucher_code).let {
			dispatch(GlobalActions.SetError(it))
			error.postValue(it)
		}
	}

	/**
	 * The error is cleared and the not-found state shown only for codes "VR005" and "VR002". The
	 * barcode is always reset, so the same code can be scanned again.
	 */
	fun resetErrorAndReload() {
		with (error.value?.code) {
			if (this == "VR005" || this == "VR002") {
				error.postValue(null)
				showNotFoundState()
			}
		}
		clearBarcodeValue()
	}

	/**
	 * No state is saved or restored for this screen.
	 */
	override fun saveState(bundle: Bundle) {}

	override fun restoreState(bundle: Bundle) {}

	/**
	 * Wraps the title navigation in loading start and end, then drops any temporary box.
	 */
	private fun showNotFoundState() {
		dispatch(GlobalActions.LoadingStart)
		store.dispatch(NavigationAction.Title())
		dispatch(GlobalActions.LoadingEnd)
		clearTempBox()
	}

	companion object {
		private const val TAG = "VoucherAutoInputViewModel"
	}
}
