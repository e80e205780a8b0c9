/*
 * Backs the checkout ShippingRepository with three sources: remote config supplies the
 * shipping-method JSON and the brand, a proto DataStore holds saved customer details, and SalesApi
 * validates promo codes and creates orders. Every public method is suspend and catches any
 * Throwable, turning it into Result.Error, so callers only branch on Result. Remote config is read
 * again on each call, so nothing is cached between calls. The DataStore is the only shared state,
 * and no method relies on another being called first.
 */
package data.checkout

import androidx.datastore.core.DataStore
import api.interceptors.SalesApi
import app.checkout.shipping.ShippingRepository
import app.checkout2.CustomerDetails
import app.config2.getBrand
import app.config2.getBuyerShippingMethods
import app.di5.RemoteConfigReader
import app.error.ErrorMapper
import app.mapping2.toAddressBuilder
import app.mapping2.toAddressInputOrNull
import app.mapping2.toOrderCreationRequestPayload
import app.mapping2.toOrderCreationShipping
import app.mapping2.toPaymentIntent
import app.mapping2.toPromoCode
import app.mapping2.toPromoCodeValidationOrderLine
import app.util.Result
import com.google.gson.reflect.TypeToken
import com.norvino.beneficiary.api.infrastructure.ClientException
import com.norvino.beneficiary.api.model.PromoCodeValidationRequestPayload
import com.norvino.beneficiary.data.moshi.adapters.BigDecimalAdapter
import com.norvino.beneficiary.domain.checkout.shipping.model.ShippingConfig
import com.squareup.moshi.Moshi
import errormapping.ApiErrorParser
import java.math.BigDecimal
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.firstOrNull
import payment.ValidatePromoCodeUseCase
import proto.StoredCustomerDetails
import shipping2.ShippingConfigParseException
import shop.checkout.OrderIntent
import shop.checkout.OrderRequest
import shop.checkout.PromoCodeRequest
import shop.checkout.PromoCodeResponse

internal class CheckOutRepositoryImpl(private val salesApi: SalesApi,
                                      private val firebaseRemoteConfig: RemoteConfigReader,
                                      private val customerDetailsDataStore: DataStore<StoredCustomerDetails>
): ShippingRepository {

    override suspend fun loadShippingConfig(): Result<ShippingConfig> {
        return try {
            val configJson = firebaseRemoteConfig.getBuyerShippingMethods()
            // The target Type comes from a Gson TypeToken subclass; Moshi accepts any
            // java.lang.reflect.Type, and KotlinJsonAdapterFactory builds the ShippingConfig
            // adapter by reflection.
            val adapter = moshi.adapter<ShippingConfig>(
                object : TypeToken<ShippingConfig>() {}.type
            )
            // fromJson returns null when the JSON is the literal null, which becomes
            // ShippingConfigParseException; malformed JSON throws instead, and both failures end
            // in the catch below.
            val config = adapter.fromJson(configJson)
                ?: throw ShippingConfigParseException()
            Result.Success(config)
        } catch (ex: Throwable) {
            Result.Error(reason = ErrorMapper.map(ex))
        }
    }

    override suspend fun getCustomerDetailsInfo(): Result<CustomerDetails?> {
        return try {
            // firstOrNull waits for one emission of the stored proto and maps it; if the flow
            // completes without emitting, the result is Success(null) rather than an error.
            val customerDetails = customerDetailsDataStore.data.firstOrNull()?.let {
                CustomerDetails(
                    email = it.email,
                    shippingFormInfo = it.shippingFormInfo.toAddressInputOrNull(),
                    billingFormInfo = it.billingFormInfo.toAddressInputOrNull(),
                    newsletter = it.newsletter,
                    shippingIsSameAddress = it.shippingIsSameAddress
                )
            }
            Result.Success(customerDetails)
        } catch (ex: Throwable) {
            Result.Error(reason = ErrorMapper.map(ex))
        }
    }

    override suspend fun quoteShipping(request: PromoCodeRequest): Result<PromoCodeResponse> {
        return try {
            // Builds a promo-code validation payload: order lines and shipping are converted to
            // API types, and the brand is read from remote config on every call.
            val payload = PromoCodeValidationRequestPayload(
                language = request.language,
                currencyCode = request.currencyCode,
                country = request.country,
                customerEmail = request.customerEmail,
                orderLines = request.orderLines.map { it.toPromoCodeValidationOrderLine() },
                shipping = request.shipping.toOrderCreationShipping(),
                code = request.code,
                brand = firebaseRemoteConfig.getBrand()
            )
            // A failure inside toPromoCode is caught by the generic branch below, not reported as
            // a client error.
            Result.Success(data = salesApi.validatePromoCode(payload).toPromoCode())
        } catch (ex: ClientException) {
            val error = ApiErrorParser.parse(ex)
            // Only the API error code PC003 counts as blocked; any other value becomes
            // InvalidPromoCodeException.
            val isBlocked: Boolean = error.code == "PC003"
            val exception = if(isBlocked) {
                ValidatePromoCodeUseCase.PromoCodeBlockedException()
            } else {
                ValidatePromoCodeUseCase.InvalidPromoCodeException()
            }
            Result.Error(null, reason = exception)
        } catch (_: Throwable) {
            Result.Error(reason = ValidatePromoCodeUseCase.InvalidPromoCodeException())
        }
    }

    override suspend fun saveCustomerDetailsInfo(customerDetails: CustomerDetails): Result<Unit> {
       return try {
           // updateData runs the transform as an atomic read-modify-write and suspends until the
           // new value is persisted; fields not set on the builder keep their stored values.
           customerDetailsDataStore.updateData { currentStore ->
               val updatedCustomerDetails = currentStore.toBuilder()
                   .setEmail(customerDetails.email)
                   .setShippingFormInfo(toAddressBuilder(customerDetails.shippingFormInfo))
                   .setBillingFormInfo(toAddressBuilder(customerDetails.billingFormInfo))
                   .setNewsletter(customerDetails.newsletter)
                   .setShippingIsSameAddress(customerDetails.shippingIsSameAddress)
                   .build()

               updatedCustomerDetails
           }
           Result.Success(data = Unit)
       } catch (ex: Throwable) {
           Result.Error(reason = ErrorMapper.map(ex))
       }
    }

    override suspend fun applyShippingMethod(request: OrderRequest): Result<OrderIntent> {
        return try {
            // Sends the request with the current brand to createOrder and converts the response
            // with toPaymentIntent; nothing is stored locally.
            val payload = request.toOrderCreationRequestPayload(brand = firebaseRemoteConfig.getBrand())
            val orderIntent = salesApi.createOrder(payload)
            Result.Success(data = orderIntent.toPaymentIntent())
        } catch (ex: Throwable) {
            Result.Error(reason = ErrorMapper.map(ex))
        }
    }

    private fun createMoshi(): Moshi {
        // nullSafe makes JSON null decode to a null BigDecimal without calling the wrapped
        // adapter.
        val bigDecimalAdapter = BigDecimalAdapter().nullSafe()
        val factory = KotlinJsonAdapterFactory()

        // The explicit BigDecimal adapter is registered before the reflective factory, and Moshi
        // checks adapters in registration order, so it wins for BigDecimal fields.
        return Moshi.Builder().add(BigDecimal::class.java, bigDecimalAdapter)
            .add(factory)
            .build()
    }

    // A new Moshi instance is built on every access
    private val moshi: Moshi
        get() = createMoshi()
}
