/*
 * Falls back to the status code and the message whenever the body is missing or is not valid JSON
 * for Error.
 */
package errormapping

import api.ClientErrorResponse
import com.norvino.beneficiary.api.infrastructure.ClientException
import com.norvino.beneficiary.api.model.Error
import moshi.MoshiProvider

/**
 * Reads the error body ({"code": ..., "message": ...}) a 4xx [ClientException] carries, from its
 * response or else its message; an unreadable body gives the HTTP status code as the code.
 */
object ApiErrorParser {
    fun parse(ex: ClientException): Error {
        val body = (ex.response as? ClientErrorResponse<*>)?.body?.toString() ?: ex.message
        // runCatching turns a parse exception into null, and so does a JSON null body. For
        // example, a 404 whose body is the text oops gives Error("404", message or empty).
        return runCatching { body?.let { MoshiProvider.apiMoshi.adapter(Error::class.java).fromJson(it) } }.getOrNull()
            ?: Error(ex.statusCode.toString(), ex.message.orEmpty())
    }
}
