/*
 * SalesApi sends two POST calls, one creating an order and one validating a promo code, through
 * the request machinery it inherits from ApiClient. Each public method first builds an ApiRequest
 * with its paired config builder, then passes it to request with the payload and response types.
 * It then turns the response type into either a returned body or a thrown exception. The class
 * holds no state of its own beyond what it hands to the ApiClient constructor.
 */
package api.interceptors

import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.api.infrastructure.ClientException
import com.norvino.beneficiary.api.infrastructure.HttpMethod
import com.norvino.beneficiary.api.infrastructure.ResponseType
import com.norvino.beneficiary.api.infrastructure.ServerException
import com.norvino.beneficiary.api.model.OrderCreationRequestPayload
import com.norvino.beneficiary.api.model.OrderCreationResponse
import com.norvino.beneficiary.api.model.PromoCodeValidationRequestPayload
import com.norvino.beneficiary.api.model.PromoCodeValidationResponse
import com.squareup.moshi.Moshi
import api.ApiRequest
import api.ClientErrorResponse
import api.ServerErrorResponse
import api.SuccessResponse
import app.util.Logger
import okhttp3.OkHttpClient

class SalesApi(
    basePath: String,
    client: OkHttpClient,
    moshi: Moshi,
    logger: Logger
) : ApiClient(basePath, client, moshi, logger) {

    companion object {
        /**
         * Computed from BaseUrlProvider() on first access, then reused. The constructor does not
         * read it, so callers must pass it in themselves.
         */
        val basePath: String by lazy { BaseUrlProvider() }
    }

    /**
     * @param orderCreationRequestPayload Order creation request
     * @return OrderCreationResponse
     * @throws UnsupportedOperationException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun createOrder(orderCreationRequestPayload: OrderCreationRequestPayload): OrderCreationResponse {
        // The config has only the method, path and body; no headers or query parameters are added.
        val localVariableConfig = createOrderRequestConfig(orderCreationRequestPayload = orderCreationRequestPayload)

        val localVarResponse = request<OrderCreationRequestPayload, OrderCreationResponse>(
            localVariableConfig
        )

        // Only a success returns a value; every other branch shown here throws, so callers need to
        // handle ClientException, ServerException and UnsupportedOperationException.
        return when (localVarResponse.responseType) {
            // The nullable data is cast to the non-null type, so a success without a parsed body
            // throws here rather than returning null.
            ResponseType.Success -> (localVarResponse as SuccessResponse<OrderCreationResponse?>).data as OrderCreationResponse
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientErrorResponse<OrderCreationResponse?>
                // A null message becomes an empty string, so status 404 with no message gives
                // "Client error : 404 " with a trailing space. The whole response is attached so
                // callers can inspect the error body.
                throw ClientException(
                    "Client error : ${localVarError.statusCode} ${localVarError.message.orEmpty()}",
                    localVarError.statusCode,
                    localVarResponse
                )
            }

            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerErrorResponse<OrderCreationResponse?>
                // Built the same way as the client error, for example "Server error : 503 " when
                // no message came back, with the status code and response attached.
                throw ServerException(
                    "Server error : ${localVarError.statusCode} ${localVarError.message.orEmpty()}",
                    localVarError.statusCode,
                    localVarResponse
                )
            }
        }
    }

    fun createOrderRequestConfig(orderCreationRequestPayload: OrderCreationRequestPayload): ApiRequest<OrderCreationRequestPayload> {
        // The maps start empty and are passed as they are, so any headers or query values must be
        // added here before the request is built.
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()

        // The path is relative and is resolved against the basePath given to ApiClient.
        return ApiRequest<OrderCreationRequestPayload>(
            method = HttpMethod.POST,
            path = "/sales/orders",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = orderCreationRequestPayload
        )
    }

    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun validatePromoCode(promoCodeValidationRequestPayload: PromoCodeValidationRequestPayload): PromoCodeValidationResponse {
        val localVariableConfig = createPromoCodeRequestConfig(
            promoCodeValidationRequestPayload = promoCodeValidationRequestPayload
        )

        // Same flow as createOrder: build the config, send it, then map the response type.
        val localVarResponse = request<PromoCodeValidationRequestPayload, PromoCodeValidationResponse>(
            localVariableConfig
        )

        return when (localVarResponse.responseType) {
            // As in createOrder, a success whose data is null fails this cast instead of returning
            // null.
            ResponseType.Success -> (localVarResponse as SuccessResponse<PromoCodeValidationResponse?>).data as PromoCodeValidationResponse
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientErrorResponse<PromoCodeValidationResponse?>
                throw ClientException(
                    "Client error : ${localVarError.statusCode} ${localVarError.message.orEmpty()}",
                    localVarError.statusCode,
                    localVarResponse
                )
            }

            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerErrorResponse<PromoCodeValidationResponse?>
                throw ServerException(
                    "Server error : ${localVarError.statusCode} ${localVarError.message.orEmpty()}",
                    localVarError.statusCode,
                    localVarResponse
                )
            }
        }
    }

    /**
     * Mirrors createOrderRequestConfig; only the path and body type differ.
     */
    fun createPromoCodeRequestConfig(promoCodeValidationRequestPayload: PromoCodeValidationRequestPayload): ApiRequest<PromoCodeValidationRequestPayload> {
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()

        return ApiRequest<PromoCodeValidationRequestPayload>(
            method = HttpMethod.POST,
            path = "/sales/promo-codes",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = promoCodeValidationRequestPayload
        )
    }
}
