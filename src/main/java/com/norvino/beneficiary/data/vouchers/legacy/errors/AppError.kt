/*
 * Holds a failure as a type, an optional code, a title resource, an optional message, an extra
 * value and a button resource, and gives user-facing text only through a Context. The code's
 * uppercase text picks the message: a string resource of that name, AC001 filled with the extra
 * value, fixed resources for 400 and 500, and the generic network message when the lookup fails.
 * Equality and hashing cover the six constructor values.
 */
package com.norvino.beneficiary.data.vouchers.legacy.errors

import android.content.Context
import android.content.res.Resources
import app.di2.StringResources
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

open class AppError(
        val type: ErrorType = ErrorType.APP,
        val code: Any? = null,
        val title: Int,
        override val message: String? = null,
        val other: Any? = null,
        val yesButton: Int = StringResources.ok

) : Exception(message) {

    /**
     * Always throws, so text for this error comes only from the Context overload below.
     */
    override fun getLocalizedMessage(): String? = throw UnsupportedOperationException("Please use getLocalizedMessage(context: Context) instead")

    open fun getLocalizedMessage(context: Context): String? {
        if (code != null) {
            // getIdentifier gives 0 for an unknown name; getString(0) then throws
            // NotFoundException, which is caught so the generic message below is returned.
            val resourceId = context.resources.getIdentifier(code.toString().uppercase(), "string", context.packageName)
            try {
                return when (code.toString().uppercase()) {
                    "AC001" -> {
                        val message = context.getString(resourceId)
                        message?.let {
                            // The AC001 resource is used as a format string, with the extra value
                            // as its argument.
                            String.format(it, other)
                        }
                    }
                    "400" -> context.getString(StringResources.error_unexpected_network)
                    "500" -> context.getString(StringResources.error_service_unavailable)
                    "null" -> context.getString(StringResources.error_unexpected_network)
                    else -> context.getString(resourceId)
                }
            } catch (e: Resources.NotFoundException) {
                Logger.logError("AppError", "Localized message for error code '$code' not found.")
            }
        }
        return context.getString(StringResources.error_unexpected_network) + ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any AppError subclass passes this check and is compared on the same fields, so a
        // RetrieveActivitiesAppError copied from an error equals that error.
        if (other !is AppError) return false

        if (type != other.type) return false
        if (code != other.code) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (this.other != other.other) return false
        if (yesButton != other.yesButton) return false

        return true
    }

    /**
     * Built from the same six fields as equals, so equal errors hash alike.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + title
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (other?.hashCode() ?: 0)
        result = 31 * result + yesButton
        return result
    }

    override fun toString(): String {
        return "AppError(type=$type, code=$code, title=$title, message=$message, other=$other, yesButton=$yesButton)"
    }

    companion object {}
    enum class ErrorType { HTTP, API, APP }
}
