/*
 * Inflates the progress layout without a parent, sets its message text and wraps it in an
 * AlertDialog.
 */
package dialogs

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.norvino.beneficiary.R

/**
 * Builds the blocking loading dialog of the legacy screens: a progress bar under the given message.
 */
object LoadingDialogFactory {
    fun create(context: Context, message: String): AlertDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null)
        view.findViewById<TextView>(R.id.dialog_progress_message).text = message
        // create() does not show the dialog, and with setCancelable(false) the back key cannot
        // close it, so the caller must show and dismiss it.
        return AlertDialog.Builder(context)
            .setView(view)
            .setCancelable(false)
            .create()
    }
}
