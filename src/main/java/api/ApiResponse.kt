/*
 * Models the outcome of a call as one subclass per HTTP status class, so callers and the failure
 * exceptions can tell kinds apart by type or by responseType. Every kind records its status code
 * and headers. Extension properties on OkHttp's Response give the code ranges used to pick a kind.
 */
package api

import com.norvino.beneficiary.api.infrastructure.ResponseType
import okhttp3.Response

/** What a ClientException or ServerException carries: the classified response of the failed call. */
interface ErrorPayload

/** A response of a generated client, classified by its HTTP status class. */
abstract class ApiResponse<T>(val responseType: ResponseType) : ErrorPayload {
    abstract val statusCode: Int
    /**
     * Each header name maps to all its values, since a header may appear more than once.
     */
    abstract val headers: Map<String, List<String>>
}

class SuccessResponse<T>(
    val data: T?,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiResponse<T>(ResponseType.Success)

class InformationalResponse<T>(
    val message: String? = null,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiResponse<T>(ResponseType.Informational)

class RedirectionResponse<T>(
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiResponse<T>(ResponseType.Redirection)

/** A 4xx; body is the raw error text the server sent. */
class ClientErrorResponse<T>(
    val message: String? = null,
    val body: Any? = null,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiResponse<T>(ResponseType.ClientError)

/**
 * Same fields as ClientErrorResponse; only its responseType differs.
 */
class ServerErrorResponse<T>(
    val message: String? = null,
    val body: Any? = null,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiResponse<T>(ResponseType.ServerError)

val Response.isInformational: Boolean get() = this.code in 100..199
val Response.isClientError: Boolean get() = this.code in 400..499
/**
 * The range reaches 999, so nonstandard codes such as 600 count as server errors too.
 */
val Response.isServerError: Boolean get() = this.code in 500..999
