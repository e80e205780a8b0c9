/*
 * Turns API client and server exceptions into AppError values for display. A client exception's
 * response body, or else its message, is parsed as a JSON Error with Moshi. A parsed or default
 * code of "400" swaps the button for retry. A server exception keeps its status code and message.
 */
package app.error

import api.ClientErrorResponse
import app.di2.StringResources
import com.norvino.beneficiary.api.infrastructure.ClientException
import com.norvino.beneficiary.api.infrastructure.ServerException
import com.norvino.beneficiary.api.model.Error
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import moshi.MoshiProvider

fun ClientException.fromClientException(
    messageResId: Int,
    extraMessage: Any?,
    closeButtonResId: Int
): AppError {
    // With no message at all, the result is an HTTP-type AppError with code 400 and a retry
    // button, and extraMessage and closeButtonResId are dropped.
    return message?.let { message ->
        var error: Error? = Error("400", "")
        try {
            // Prefer the body of a client error response, otherwise parse the exception message
            val errorMessage =
                if (response is ClientErrorResponse<*>)
                    (response as ClientErrorResponse<*>).body.toString()
                else message
            error = MoshiProvider.apiMoshi.adapter(Error::class.java).fromJson(errorMessage) ?: error
        } catch (e: Exception) {
            // A failed parse is only logged, leaving the preset Error("400", "") in place.
            Logger.logVerbose(
                "AppError",
                "ClientException Error parsing message -> $message"
            )
        }
        // A null adapter result, for example on a body that parses to JSON null, keeps the preset
        // Error("400", ""), so the non-null assertion holds.
        val parsedError = error!!
        // For example, a parsed code of "404" keeps the caller's button, while a failed parse
        // keeps "400" and so shows retry.
        val newCloseButtonResId = if (parsedError.code == "400") StringResources.retry else closeButtonResId
        AppError(
            type = AppError.ErrorType.API,
            code = parsedError.code,
            title = messageResId,
            message = parsedError.message,
            other = extraMessage,
            yesButton = newCloseButtonResId
        )
    } ?: AppError(
        type = AppError.ErrorType.HTTP,
        code = 400,
        title = messageResId,
        yesButton = StringResources.retry
    )
}

/**
 * Copies only statusCode and message, without reading any response body.
 */
fun ServerException.fromServerException(messageResId: Int, closeButtonResId: Int): AppError {
    return AppError(
        type = AppError.ErrorType.API,
        code = statusCode,
        title = messageResId,
        message = message,
        yesButton = closeButtonResId
    )
}
