/*
 * Shows a bottom sheet describing a source box and a gifted box, driven by parameters kept in the
 * fragment's arguments bundle. The fragment has to be built with newInstance, which puts the
 * parameters under the bundle key. onCreate sets the sheet theme and sends a tracking event.
 * onCreateDialog then inflates the layout, fills in the description and image, and makes the
 * button dismiss the sheet. onDestroy sends a second tracking event.
 */
package com.norvino.beneficiary.vouchers.legacy.views.widget.sourcebox

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import org.koin.android.ext.android.get
import tracking.events.SourceBoxEvent
import app.util3.spannedWithLineBreaks
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.StringResources
import app.resources.StyleIds
import app.util.replacePlaceholdersIgnoreCase
import tracking.AnalyticsTracker

class SourceBoxInfoBottomSheet : BottomSheetDialogFragment() {
    private val tracker by lazy { get<AnalyticsTracker>() }

    /**
     * Reads the bundle again on every access and throws when the arguments or the key are missing.
     * A fragment made without newInstance therefore fails as soon as onCreate runs.
     */
    private val parameters: SourceBoxInfoBottomSheetParameters
        get() = arguments?.getParcelable(KEY_PARAMETERS) ?: throw Exception("Missing source box info parameters.")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val view = View.inflate(context, LayoutResources.bottom_sheet_source_box_info, null)
        val parameters = this.parameters
        dialog.setContentView(view)

        // Placeholder names are matched case-insensitively. A null title is swapped in as an empty
        // string, so that placeholder is simply removed from the text.
        view.findViewById<TextView>(ResourceIds.bottom_sheet_source_box_info_description).text =
            getString(StringResources.plus_source_box_details)
                .replacePlaceholdersIgnoreCase(
                    "source_box_title" to parameters.sourceBox.orEmpty(),
                    "gifted_box_title" to parameters.giftedBox.orEmpty(),
                )
                .spannedWithLineBreaks

        view.findViewById<TextView>(ResourceIds.bottom_sheet_source_box_info_button).setOnClickListener(::OnButtonClick)

        ImageLoader.loadUrlDefault(parameters.imageUrl.orEmpty(), view.findViewById<ImageView>(ResourceIds.bottom_sheet_source_box_info_image))

        return dialog
    }

    private fun OnButtonClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate runs before onCreateDialog, so this theme is already set when the dialog is
        // built.
        setStyle(STYLE_NORMAL, StyleIds.BottomSheetDialogTheme)

        // The event is sent with false here and with true in onDestroy, so each sheet instance
        // produces one pair of events.
        tracker.trackEvent(SourceBoxEvent(parameters.voucherId, false))
    }

    override fun onDestroy() {
        super.onDestroy()

        tracker.trackEvent(SourceBoxEvent(parameters.voucherId, true))
    }

    companion object {
        private const val KEY_PARAMETERS = "SourceBoxInfoBottomSheet.parameters"

        fun newInstance(parameters: SourceBoxInfoBottomSheetParameters): SourceBoxInfoBottomSheet {
            return SourceBoxInfoBottomSheet().apply {
                arguments = bundleOf(KEY_PARAMETERS to parameters)
            }
        }
    }
}
