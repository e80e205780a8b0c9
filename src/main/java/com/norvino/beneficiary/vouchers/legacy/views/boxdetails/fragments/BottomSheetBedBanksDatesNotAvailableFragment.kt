/*
 * Shows a bottom-sheet warning that names a stay activity, with that name styled inside the
 * description text, and closes when its OK button is tapped. newInstance puts the name into the
 * arguments, and the lazy activityName reads it back the first time onCreateDialog needs it.
 * onCreateDialog inflates the layout, builds the spanned text, wires the button and opens the
 * sheet expanded. The layout listeners it registers are kept per view in layoutListeners so they
 * can be taken off that view's tree observer later.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import app.resources.Font
import fonts.FontLoader
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norvino.beneficiary.common_ui.utils.afterMeasured
import app.util.replacePlaceholderIgnoreCase
import com.norvino.beneficiary.R

class BottomSheetBedBanksDatesNotAvailableFragment : BottomSheetDialogFragment() {

    private var showAgain = false
    private var bottomSheetView: View? = null
    /**
     * Maps each view to every global-layout listener registered for it through addLayoutListener,
     * in registration order; a listener added twice appears twice.
     */
    private val layoutListeners: HashMap<View, MutableList<OnGlobalLayoutListener>> = HashMap()
    /**
     * Resolved on first access, so it must not be read before arguments are set; requireArguments
     * throws if there are none, and a missing name throws IllegalArgumentException.
     */
    private val activityName: String by lazy {
        requireArguments().getString(EXTRA_ACTIVITY_NAME)
            ?: throw IllegalArgumentException("No Activity Name supplied.")
    }

    private fun addLayoutListener(view: View, listener: OnGlobalLayoutListener) {
        // Appends to the view's existing list, or creates a one-element list when the view has no
        // entry yet.
        layoutListeners[view]?.add(listener) ?: run {
            layoutListeners[view] = mutableListOf(listener)
        }
    }

    private fun removeLayoutListeners(view: View) {
        layoutListeners[view]?.forEach {
            view.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }

        // Dropping the entry after detaching means a later call for the same view finds nothing to
        // remove.
        layoutListeners.remove(view)
    }

    private fun onOkClicked(view: View) {
        showAgain = false

        dismiss()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val view = View.inflate(context, R.layout.bottom_sheet_bed_banks_dates_not_available, null)
        dialog.setContentView(view)

        // The placeholder match ignores case, so the name replaces it whatever its capitalisation
        // in the string resource.
        val descriptionText =
            requireContext().getString(R.string.bed_banks_availability_warning_text).replacePlaceholderIgnoreCase(
                "stay_activity_name",
                activityName
            )
        val descriptionTextSpannable = SpannableString(descriptionText)

        // The span covers the first case-insensitive occurrence of the name in the final text; for
        // example, the name "Spa" found at index 12 gives the range 12 to 15, end exclusive.
        val startIndex = descriptionText.indexOf(activityName, 0, true)
        val endIndex = startIndex + activityName.length

        val typeface = FontLoader.getFont(requireContext(), Font.din_comp_bold)
        if (typeface != null) {
            // Only the loaded font's style flags go into the span, so the name gets that style,
            // such as bold, in the TextView's own typeface; if no font loads, the text stays
            // plain.
            val textSpannable = StyleSpan(typeface.style)
            descriptionTextSpannable.setSpan(
                textSpannable,
                startIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        val descriptionTextView: TextView = view.findViewById(R.id.description_textView)
        descriptionTextView.setText(descriptionTextSpannable, TextView.BufferType.SPANNABLE)

        view.findViewById<Button>(R.id.ok_button)
            .setOnClickListener { onOkClicked(it) }

        // The behaviour belongs to the container that setContentView placed the view in, which is
        // why this lookup comes after setContentView.
        val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
        // Peek height follows the measured height of the sheet container
        addLayoutListener(
            view,
            view.afterMeasured {
                bottomSheetBehavior.peekHeight = (parent as View).height
            }
        )

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        return dialog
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

    /**
     * Callers create the fragment through newInstance so that the required name is in the
     * arguments before activityName is first read.
     */
    companion object Factory {
        private const val EXTRA_ACTIVITY_NAME =
            "BottomSheetBedBanksDatesNotAvailableFragment.ACTIVIY_NAME"

        fun newInstance(activityName: String) =
            BottomSheetBedBanksDatesNotAvailableFragment().apply {
                arguments = bundleOf(EXTRA_ACTIVITY_NAME to activityName)
            }
    }

}
