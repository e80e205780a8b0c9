/*
 * Shows alert dialogs from a view-binding fragment. showErrorDialog resolves resource ids to text
 * and delegates to showError, which builds the AlertDialog. Each button click runs the caller's
 * listener and then records an analytics event. The fragment's dialog property holds the current
 * dialog.
 */
package app.feedback

import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import analytics.actions.AlertPresentedAction
import app.di.UiState
import app.di4.StringIds
import app.util.replacePlaceholdersIgnoreCase
import com.norvino.beneficiary.common_ui.base.BaseViewBindingFragment
import org.koin.android.ext.android.getKoin
import tracking.AnalyticsTracker

fun <Binding, UiStateImpl : UiState> BaseViewBindingFragment<Binding, UiStateImpl>.showErrorDialog(
    @StringRes titleId: Int,
    message: String,
    onButtonClickListener: DialogInterface.OnClickListener? = null,
    @StringRes btnPositiveTxt: Int = StringIds.ok,
    @StringRes btnNegativeTxt: Int? = null,
) {
    val title = getString(titleId)
    val btnPositive = getString(btnPositiveTxt)
    val btnNegative =
        btnNegativeTxt?.let { getString(it) }

    // The same listener serves both buttons; it must use its which argument to tell them apart.
    showError(
        title = title,
        message = message,
        btnPositive = btnPositive,
        btnNegative = btnNegative,
        cancelable = false,
        positiveOnClickListener = onButtonClickListener,
        negativeOnClickListener = onButtonClickListener
    )
}

fun <Binding, UiStateImpl : UiState> BaseViewBindingFragment<Binding, UiStateImpl>.showError(
    title: String,
    message: String,
    btnPositive: String? = null,
    btnNegative: String? = null,
    cancelable: Boolean,
    positiveOnClickListener: DialogInterface.OnClickListener? = null,
    negativeOnClickListener: DialogInterface.OnClickListener? = null,
    dismissAlreadyPresented: Boolean = false
) {
    // Skips the dialog while the host activity is finishing.
    if (activity?.isFinishing == true) return
    context?.let {
        val alertBuilder = AlertDialog.Builder(it)
            .setTitle(title.replacePlaceholdersIgnoreCase())
            .setMessage(message.replacePlaceholdersIgnoreCase())
            .setCancelable(cancelable)

        btnPositive?.let {
            alertBuilder.setPositiveButton(btnPositive) { dialog, which ->
                positiveOnClickListener?.onClick(dialog, which)
                // The tracker is fetched from Koin at click time, after the caller's listener has
                // run.
                getKoin().get<AnalyticsTracker>()
                    .trackEvent(AlertPresentedAction(title, message, btnPositive))
            }
        }

        btnNegative?.let {
            alertBuilder.setNegativeButton(btnNegative) { dialog, which ->
                negativeOnClickListener?.onClick(dialog, which)
                getKoin().get<AnalyticsTracker>()
                    .trackEvent(AlertPresentedAction(title, message, btnNegative))
            }
        }

        // Without this flag, a visible dialog blocks the new one, which is then silently dropped
        // by the check below.
        if (dismissAlreadyPresented) dialog?.dismiss()
        if (dialog == null || dialog?.isShowing == false) {
            dialog = alertBuilder.create()
            dialog?.show()
        }
    }
}
