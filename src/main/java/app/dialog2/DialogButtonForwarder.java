/*
 * Holds a listener, an activity and four dialog strings captured at construction. When a dialog
 * button is clicked, it hands all six to a static method on the activity class, together with the
 * dialog and the clicked button index.
 */
package app.dialog2;

import android.content.DialogInterface;

import com.norvino.beneficiary.common_ui.base.BaseStateViewBindingActivity;

/**
 * Passes a dialog button click, together with the captured dialog texts, to the activity's handler.
 */
public final class DialogButtonForwarder implements DialogInterface.OnClickListener {
    /**
     * Forwarded unchanged on each click; the forwarder never calls it directly.
     */
    public final DialogInterface.OnClickListener listener;
    public final BaseStateViewBindingActivity activity;
    public final String title;
    public final String message;
    public final String positiveText;
    public final String negativeText;

    /**
     * Nothing here is checked for null; each value is stored and passed on as given.
     */
    public DialogButtonForwarder(final DialogInterface.OnClickListener listener,
            final BaseStateViewBindingActivity activity, final String title, final String message,
            final String positiveText, final String negativeText) {
        this.listener = listener;
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        // Runs for any button this forwarder is set on, not only the positive one; i carries the
        // platform's index of the clicked button.
        BaseStateViewBindingActivity.invokePositiveClick(listener, activity, title, message, positiveText,
                negativeText, dialogInterface, i);
    }
}
