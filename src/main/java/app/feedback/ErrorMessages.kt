/*
 * Turns an AppException into user-facing text. An ApiError's code is upper-cased and looked up as
 * a string resource of the same name. A few codes map to fixed messages, and any other exception
 * gets a generic one.
 */
package app.feedback

import android.content.Context
import android.content.res.Resources
import app.di4.StringIds
import errors.ApiError
import errors.AppException
import java.util.Locale

fun AppException.getErrorMessage(
    context: Context,
    vararg args: Any
): String {
    if (this !is ApiError) return context.getString(StringIds.GE001) + ""

    val errorMessage = code.uppercase(Locale.getDefault())
    // getIdentifier returns 0 when no such resource exists; getString(0) then throws
    // NotFoundException, which the catch turns into the network message.
    val resourceId: Int = context.resources
        .getIdentifier(errorMessage, "string", context.packageName)

    return try {
        return when (errorMessage) {
            "400", "null" -> context.getString(StringIds.error_unexpected_network)
            "AC001" -> context.getString(resourceId).format(*args)
            "500" -> context.getString(StringIds.error_service_unavailable)
            else -> context.getString(resourceId)
        }
    } catch (ex: Resources.NotFoundException) {
        context.getString(StringIds.error_unexpected_network) + ""
    }
}
