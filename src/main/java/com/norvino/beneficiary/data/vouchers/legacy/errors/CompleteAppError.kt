/*
 * AppError that can carry a string resource for its message: when messageResId is set, that text
 * is returned and the code is ignored; otherwise the parent's code lookup applies. messageResId
 * plays no part in equality.
 */
package com.norvino.beneficiary.data.vouchers.legacy.errors

import android.content.Context
import androidx.annotation.StringRes
import app.di2.StringResources

class CompleteAppError(
        type: AppError.ErrorType = AppError.ErrorType.APP,
        code: Any? = null,
        title: Int,
        @StringRes private val messageResId : Int? = null,
        message: String? = null,
        other: Any? = null,
        yesButton: Int = StringResources.ok
) : AppError(type,code,title,message,other,yesButton) {

    override fun getLocalizedMessage(context: Context): String? {
        return if (messageResId != null) context.getString(messageResId) else super.getLocalizedMessage(context)
    }
}
