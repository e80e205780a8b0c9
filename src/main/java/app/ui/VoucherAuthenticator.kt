package app.ui

import android.content.Context
import app.analytics2.AnalyticsAction
import app.config.getBrand
import app.error.ErrorMapper
import locale.LanguageManager
import app.mapper.toBoxType
import app.mapper.toLocalUniverse
import app.mapper.toProductEntity
import app.network3.NetworkChecker
import app.redux.ReduxStore
import tracking.AnalyticsTracker
import app.voucher3.BoxRepository
import analytics.actions2.TrackingActions
import com.norvino.beneficiary.data.vouchers.legacy.models.box.TemporaryBoxes
import com.norvino.beneficiary.data.vouchers.legacy.models.box.toLocalProductDetails
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.toType
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalVoucherDetailsAuthentication
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.SingleVoucherOfBundleInformation
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.VoucherBundleInformation
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.toBoxStatus
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import java.io.IOException
import java.util.Locale

/**
 * Authenticates a voucher through [BoxRepository] and dispatches the resulting boxes or error to Redux.
 */
class VoucherAuthenticator(
    private val context: Context,
    private val voucherManager: BoxRepository,
    private val analyticsHelper: AnalyticsTracker,
    private val languageManager: LanguageManager,
    private val firebaseRemoteConfig: ln.c_2,
    private val redux: ReduxStore
) {

    /**
     * Dispatches LoadingStart at once; the result arrives later through onError or onSuccess, and
     * the subscription is added to disposables so the caller controls its lifetime.
     */
    fun authenticateBox(
        voucherCode: String,
        voucherConfirmationCode: String,
        errorMessage: Int,
        authenticationFailureAction: AnalyticsAction?,
        authenticationSuccessAction: AnalyticsAction?,
        disposables: gv.a_2
    ) {
        val brandName = getBrand(firebaseRemoteConfig)
        val isoCountryCode = languageManager.countryCode
        // Lowercasing uses the device's default locale, so results can differ on locales with
        // special case rules.
        val isoLanguageCode = languageManager.capitalizedLanguage.lowercase(Locale.getDefault())
        // The confirmation code is masked in the log; the voucher code is logged in plain text.
        Logger.logVerbose(
            "VoucherUtils",
            "authenticateBox payload($voucherCode, ***, $brandName, $isoCountryCode) " +
                "language($isoLanguageCode)"
        )

        redux.dispatch(GlobalActions.LoadingStart)

        // Only an IOException while the device is offline is reported as no network; any other
        // error, even when offline, becomes a failed box.
        val onError: (Throwable) -> Unit = { throwable ->
            val isNetworkAvailable = NetworkChecker.instance.isNetworkAvailable(context)
            if (throwable is IOException &&
                !isNetworkAvailable
            ) {
                redux.dispatch(BoxesActions.NoNetworkAction)
            } else {
                // errorMessage is a resource id passed to the mapper, presumably as a fallback
                // message for the app error.
                val appError = ErrorMapper.instance.toAppError(throwable, errorMessage)
                // The failed box is keyed by the entered voucher code so the current box reflects
                // what the user typed.
                val failedBox =
                    Box(
                        boxId = voucherCode,
                        status = Box.BoxStatus.FAILED,
                        error = appError
                    )

                authenticationFailureAction?.let {
                    analyticsHelper.trackEvent(
                        TrackingActions.ActionFactory.create(
                            analyticCouponCode = voucherCode,
                            message = appError.message ?: "",
                            trackingAction = it
                        )
                    )
                }

                // SetError is dispatched before UpdateCurrentBox, so observers of the current box
                // already see the error in state.
                redux.dispatch(GlobalActions.SetError(appError))
                redux.dispatch(BoxesActions.UpdateCurrentBox(failedBox))

                Logger.logInfoWithThrowable(
                    "VoucherUtils",
                    "Box voucher authentication failed for voucher code $voucherCode.",
                    appError
                )
            }
        }

        val onSuccess: (LocalVoucherDetailsAuthentication) -> Unit = { authentication ->
            val bundle = authentication.bundle
            val tempBoxes =
                if (bundle != null) {
                    // One Box per bundle voucher; every box shares the entered confirmation code
                    // and the same bundle summary listing all vouchers.
                    var boxes =
                        bundle.vouchers.map {
                            Box(
                                boxId = it.id,
                                boxCode = voucherConfirmationCode,
                                expiryDate = it.expirationDate.O(),
                                address = it.product?.description,
                                resourceId = it.product?.id,
                                isReservable = it.product?.isReservable,
                                boxType = it.product?.toBoxType() ?: Box.BoxType.NON_STAY,
                                name = it.product?.name,
                                status = it.status.toBoxStatus(),
                                productImages = (it.product?.images ?: emptyList()).map { image -> ItemImage(image.url) },
                                productCustomType = it.product?.customType,
                                productUniverse = it.product?.universe?.toLocalUniverse(),
                                bundle =
                                    VoucherBundleInformation(
                                        mainProduct = bundle.product.toProductEntity(),
                                        vouchersInfos =
                                            bundle.vouchers.map {
                                                // A voucher without a product gets an empty
                                                // productId rather than null.
                                                SingleVoucherOfBundleInformation(
                                                    boxId = it.id,
                                                    productId = it.product?.id ?: ""
                                                )
                                            }
                                    )
                            )
                        }.toMutableList()
                    // The entered voucher is kept first so consumers reading the first box get the
                    // one the user typed; with an empty list moveBoxToFront returns it unchanged.
                    if (boxes.isEmpty() || boxes[0].boxId != voucherCode) {
                        boxes = moveBoxToFront(voucherCode, boxes)
                    }
                    TemporaryBoxes(
                        bundle = authentication.bundle?.product?.toLocalProductDetails(),
                        boxes = boxes
                    )
                } else {
                    // Without a bundle the single box uses the entered voucher code as its id and
                    // the top-level authentication fields.
                    val box =
                        Box(
                            boxId = voucherCode,
                            boxCode = voucherConfirmationCode,
                            expiryDate = authentication.expirationDate,
                            address = authentication.product?.description,
                            resourceId = authentication.product?.id,
                            isReservable = authentication.product?.isReservable,
                            boxType = authentication.product?.toType() ?: Box.BoxType.NON_STAY,
                            name = authentication.product?.name,
                            status = authentication.status.toBoxStatus(),
                            productImages =
                                (authentication.product?.images ?: emptyList()).map {
                                    ItemImage(it.url)
                                },
                            productCustomType = authentication.product?.customType,
                            productUniverse = authentication.product?.universe?.toLocalUniverse()
                        )
                    // bundle is null here, which lets consumers tell a single voucher from a
                    // bundle.
                    TemporaryBoxes(bundle = null, boxes = listOf(box))
                }

            authenticationSuccessAction?.let {
                // The tracked resource id is the top-level product id, even when the vouchers come
                // from a bundle.
                analyticsHelper.trackEvent(
                    TrackingActions.ActionFactory.create(
                        analyticRessourceId = authentication.product?.id,
                        analyticCouponCode = voucherCode,
                        trackingAction = it
                    )
                )
            }

            redux.dispatch(BoxesActions.UpdateTempBox(tempBoxes))

            Logger.logInfo(
                "VoucherUtils",
                "Box voucher authentication successful for voucher code $voucherCode."
            )
        }

        xv.a_2.a(
            xv.b_2.c(
                voucherManager
                    .authenticateVoucherDetails(
                        voucherCode,
                        voucherConfirmationCode,
                        brandName,
                        isoCountryCode
                    ),
                onError,
                onSuccess
            ),
            disposables
        )
    }

    /**
     * Changes the list in place and returns the same list; if the code is absent, order is
     * unchanged. For ids [B, A, C] and coupon A the result is [A, B, C].
     */
    private fun moveBoxToFront(coupon: String, boxes: MutableList<Box>): MutableList<Box> {
        val i = boxes.indexOfFirst { it.boxId == coupon }
        if (i >= 0) {
            val e = boxes.removeAt(i)
            boxes.add(0, e)
        }
        return boxes
    }

    companion object
}
