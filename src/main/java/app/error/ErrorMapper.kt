package app.error

import app.di2.StringResources
import com.norvino.beneficiary.api.infrastructure.ClientException
import com.norvino.beneficiary.api.infrastructure.ServerException
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError

/**
 * Maps any failure to an AppError; only ServerException and ClientException get API/HTTP handling,
 * everything else becomes an APP error.
 */
object ErrorMapper {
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
