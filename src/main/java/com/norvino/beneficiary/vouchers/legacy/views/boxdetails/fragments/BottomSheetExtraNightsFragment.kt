/*
 * Shows a one-off bottom-sheet notice about extra nights and reports to the host whether it should
 * be shown again. onAttach takes the host as the listener when it implements BooleanCallback,
 * onDetach drops it, and onDismiss passes it the current showAgain value. showAgain starts true,
 * and only onGotItClicked sets it false before dismissing, so closing the sheet any other way
 * reports true.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.Button
import android.widget.TextView
import app.ui.callback.BooleanCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norvino.beneficiary.common_ui.utils.afterMeasured
import textformat.TextFormatter
import com.norvino.beneficiary.R

class BottomSheetExtraNightsFragment : BottomSheetDialogFragment() {

    private var listener: BooleanCallback? = null
    private var bottomSheetView: View? = null
    /**
     * Stays true unless the user confirms with the button, and it is the value onDismiss reports.
     */
    private var showAgain: Boolean = true
    private val layoutListeners: HashMap<View, MutableList<OnGlobalLayoutListener>> = HashMap()

    private fun addLayoutListener(view: View, listener: OnGlobalLayoutListener) {
        layoutListeners[view]?.add(listener) ?: run {
            layoutListeners[view] = mutableListOf(listener)
        }
    }

    private fun removeLayoutListeners(view: View) {
        layoutListeners[view]?.forEach {
            view.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }

        layoutListeners.remove(view)
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    private fun onGotItClicked(view: View) {
        // Cleared before dismiss so that onDismiss, which runs as part of dismissing, already sees
        // false.
        showAgain = false

        dismiss()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val view = View.inflate(context, R.layout.bottom_sheet_extra_nights, null)
        dialog.setContentView(view)

        val textView: TextView = view.findViewById(R.id.bottom_sheet_extra_nights_description_textView)
        val description = requireContext().getString(R.string.extra_night_popup_message)
        textView.text = TextFormatter.format(description)

        view.findViewById<Button>(R.id.got_it_button)
            .setOnClickListener { onDismissClicked(it) }

        view.findViewById<Button>(R.id.got_it_button)
            .setOnClickListener { onGotItClicked(it) }

        // The behaviour is looked up on the container that setContentView created, so this must
        // follow setContentView.
        val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
        // Peek height follows the measured height of the sheet container
        addLayoutListener(view, view.afterMeasured { bottomSheetBehavior.peekHeight = (parent as View).height })
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement BooleanCallback gets no result, but the sheet still shows
        // and dismisses normally.
        if (context is BooleanCallback) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        bottomSheetView?.let { removeLayoutListeners(it) }
        bottomSheetView = null
    }

    override fun onDetach() {
        super.onDetach()

        // Cleared so that a dismissal after detaching does not call into the old host.
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs for every dismissal, including back press or swipe, so the host receives true
        // unless onGotItClicked ran first.
        listener?.onResult(showAgain)
    }
}
