package app.error

import app.di2.StringResources
import com.norvino.beneficiary.api.infrastructure.ClientException
import com.norvino.beneficiary.api.infrastructure.ServerException
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import errors.ApiError
import errors.AppException
import errors.NoNetworkException
import java.io.IOException

/**
 * Maps any failure to an AppError; only ServerException and ClientException get API/HTTP handling,
 * everything else becomes an APP error.
 */
object ErrorMapper {
    /**
     * The reason the repositories report a failure with: an AppException as it is, a failed
     * connection as NoNetworkException, an HTTP error as ApiError with its status code.
     */
    fun map(error: Throwable): AppException = when (error) {
        is AppException -> error
        is IOException -> NoNetworkException
        is ClientException -> ApiError(error.statusCode.toString(), error.message ?: "")
        is ServerException -> ApiError(error.statusCode.toString(), error.message ?: "")
        else -> AppException(error.message, error)
    }

    fun toAppError(
        error: Throwable,
        messageResId: Int,
        extraMessage: Any? = null,
        closeButtonResId: Int = StringResources.ok
    ): AppError =
        when (error) {
            is ServerException -> error.fromServerException(messageResId, closeButtonResId)
            is ClientException -> error.fromClientException(
                messageResId,
                extraMessage,
                closeButtonResId
            )
            else -> {
                // Fallback keeps the raw throwable message so unknown failures still show detail
                // next to the resource text.
                AppError(
                    type = AppError.ErrorType.APP,
                    title = messageResId,
                    message = error.message,
                    other = extraMessage,
                    yesButton = closeButtonResId
                )
            }
        }
}

/** The reason a repository reports this failure with (see [ErrorMapper.map]). */
fun Throwable.toErrorReason(): AppException = ErrorMapper.map(this)
