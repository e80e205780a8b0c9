/*
 * Authenticates a voucher code and its confirmation code against the box repository and turns the
 * reply into box state in the Redux store. authenticateBox gathers brand, country and language,
 * dispatches a loading action, then subscribes to the repository with two handlers. The error
 * handler dispatches either a no-network action or an error plus a failed box. The success handler
 * builds one box, or one box per voucher of a bundle, and dispatches them as temporary boxes.
 * Analytics events are sent only when the matching action is non-null, and every subscription goes
 * into the caller's CompositeDisposable, which owns its lifetime.
 */
package app.ui

import android.content.Context
import app.analytics2.AnalyticsAction
import app.config2.getBrand
import app.di5.RemoteConfigManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.error.ErrorMapper
import locale.LanguageManager
import app.mapper.toBoxType
import app.mapper.toLocalUniverse
import app.vouchers.toProductEntity
import app.products.data.ProductRepository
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
    private val firebaseRemoteConfig: RemoteConfigManager,
    private val redux: ReduxStore,
    private val productRepository: ProductRepository
) {

    /**
     * Returns at once; results reach the store only when the repository stream completes.
     * Disposing the given disposables stops the handlers from running.
     */
    fun authenticateBox(
        voucherCode: String,
        voucherConfirmationCode: String,
        errorMessage: Int,
        authenticationFailureAction: AnalyticsAction?,
        authenticationSuccessAction: AnalyticsAction?,
        disposables: CompositeDisposable
    ) {
        val brandName = firebaseRemoteConfig.getBrand()
        val isoCountryCode = languageManager.getCountryCode()
        // The capitalised language is lowered with the default locale, so EN becomes en; it is
        // only logged, not sent.
        val isoLanguageCode = languageManager.getCapitalizedLanguage().lowercase(Locale.getDefault())
        Logger.logVerbose(
            "VoucherUtils",
            "authenticateBox payload($voucherCode, ***, $brandName, $isoCountryCode) " +
                "language($isoLanguageCode)"
        )

        redux.dispatch(GlobalActions.LoadingStart)

        // Only an IOException while the device reports no network counts as offline. That path
        // dispatches NoNetworkAction alone, with no error, failed box or analytics. Any other
        // failure, including an IOException while online, goes through ErrorMapper.
        val onError: (Throwable) -> Unit = { throwable ->
            val isNetworkAvailable = NetworkChecker.isNetworkAvailable(context)
            if (throwable is IOException &&
                !isNetworkAvailable
            ) {
                redux.dispatch(BoxesActions.NoNetworkAction)
            } else {
                val appError = ErrorMapper.toAppError(throwable, errorMessage)
                // The failed box carries only the entered code, FAILED status and the mapped
                // error.
                val failedBox =
                    Box(
                        voucherId = voucherCode,
                        status = Box.BoxStatus.FAILED,
                        error = appError
                    )

                authenticationFailureAction?.let {
                    analyticsHelper.trackEvent(
                        TrackingActions.create(
                            voucherCode = voucherCode,
                            message = appError.message ?: "",
                            action = it
                        )
                    )
                }

                redux.dispatch(GlobalActions.SetError(appError))
                redux.dispatch(BoxesActions.UpdateCurrentBox(failedBox))

                Logger.logInfoWithThrowable(
                    "VoucherUtils",
                    "Box voucher authentication failed for voucher code $voucherCode.",
                    appError
                )
            }
        }

        // A bundle reply gives one box per voucher in the bundle; otherwise one box is built from
        // the top-level fields, using the entered code as its id.
        val onSuccess: (LocalVoucherDetailsAuthentication) -> Unit = { authentication ->
            val bundle = authentication.bundle
            val tempBoxes =
                if (bundle != null) {
                    // Every box gets the same entered confirmation code and the same bundle
                    // information, which lists all vouchers of the bundle. A voucher with no
                    // product falls back to type NON_STAY and no images.
                    var boxes =
                        bundle.vouchers.map {
                            Box(
                                voucherId = it.id,
                                voucherConfirmationCode = voucherConfirmationCode,
                                expirationDate = it.expirationDate.toLocalDateTime(),
                                description = it.product?.description,
                                productId = it.product?.id,
                                isReservable = it.product?.isReservable,
                                type = it.product?.toBoxType() ?: Box.BoxType.NON_STAY,
                                name = it.product?.name,
                                status = it.status.toBoxStatus(),
                                images = (it.product?.images ?: emptyList()).map { image -> ItemImage(image.url) },
                                customTypeString = it.product?.customType,
                                universe = it.product?.universe?.toLocalUniverse(),
                                bundle =
                                    VoucherBundleInformation(
                                        bundleProduct = bundle.product.toProductEntity(),
                                        listOfVouchers =
                                            bundle.vouchers.map {
                                                // Here "it" is the inner lambda's voucher; a voucher
                                                // without a product is listed with an empty product
                                                // id.
                                                SingleVoucherOfBundleInformation(
                                                    voucherId = it.id,
                                                    productId = it.product?.id ?: ""
                                                )
                                            }
                                    )
                            )
                        }.toMutableList()
                    // Moves the entered voucher to index 0 when it is not already first, so
                    // vouchers A, B, C with code B become B, A, C. An empty list, or a code not in
                    // the bundle, keeps the order.
                    if (boxes.isEmpty() || boxes[0].voucherId != voucherCode) {
                        boxes = moveBoxToFront(voucherCode, boxes)
                    }
                    // The bundle success screen reads the bundle's product and its boxes' products from the local store.
                    productRepository.insertProducts(listOf(bundle.product.toProductEntity()) + bundle.vouchers.mapNotNull { it.product?.toProductEntity() })
                        .subscribeBy({ Logger.logWarningWithThrowable("VoucherUtils", "The bundle's products were not stored.", it) }, {})
                        .addTo(disposables)
                    TemporaryBoxes(
                        bundleProduct = authentication.bundle?.product?.toLocalProductDetails(),
                        listOfBoxes = boxes
                    )
                } else {
                    // Unlike the bundle path, the expiration date is used as given and the type
                    // comes from toType rather than toBoxType.
                    val box =
                        Box(
                            voucherId = voucherCode,
                            voucherConfirmationCode = voucherConfirmationCode,
                            expirationDate = authentication.expirationDate,
                            description = authentication.product?.description,
                            productId = authentication.product?.id,
                            isReservable = authentication.product?.isReservable,
                            type = authentication.product?.toType() ?: Box.BoxType.NON_STAY,
                            name = authentication.product?.name,
                            status = authentication.status.toBoxStatus(),
                            images =
                                (authentication.product?.images ?: emptyList()).map {
                                    ItemImage(it.url)
                                },
                            customTypeString = authentication.product?.customType,
                            universe = authentication.product?.universe?.toLocalUniverse()
                        )
                    TemporaryBoxes(bundleProduct = null, listOfBoxes = listOf(box))
                }

            authenticationSuccessAction?.let {
                // The product id comes from the top-level product, so it is null whenever the
                // reply has none.
                analyticsHelper.trackEvent(
                    TrackingActions.create(
                        productId = authentication.product?.id,
                        voucherCode = voucherCode,
                        action = it
                    )
                )
            }

            redux.dispatch(BoxesActions.UpdateTempBox(tempBoxes))

            Logger.logInfo(
                "VoucherUtils",
                "Box voucher authentication successful for voucher code $voucherCode."
            )
        }

        // The repository gets brand and country but not the language code. subscribeBy takes the
        // error handler first, then the success handler.
        voucherManager
            .authenticateVoucherDetails(
                voucherCode,
                voucherConfirmationCode,
                brandName,
                isoCountryCode
            )
            .subscribeBy(onError, onSuccess)
            .addTo(disposables)
    }

    /**
     * Moves the first box whose voucher id equals coupon to index 0, in place, and returns the
     * same list; if no box matches, nothing changes.
     */
    private fun moveBoxToFront(coupon: String, boxes: MutableList<Box>): MutableList<Box> {
        val i = boxes.indexOfFirst { it.voucherId == coupon }
        if (i >= 0) {
            val e = boxes.removeAt(i)
            boxes.add(0, e)
        }
        return boxes
    }

    companion object
}
