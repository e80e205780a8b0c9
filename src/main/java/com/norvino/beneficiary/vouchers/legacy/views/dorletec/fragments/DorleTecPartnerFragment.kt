/*
 * Builds the partner pass screen for the voucher box selected in the Redux store. When the host
 * activity's default mode is off, it fills the voucher label, number and confirmation code, draws
 * a barcode and hides the title by box kind and config. The store and the remote config reader are
 * resolved lazily from Koin through the two provider classes. The config gives the barcode types
 * to hide and the self-redeem flag. A missing selected box leaves the text fields null but still
 * tries to draw a barcode.
 */
package com.norvino.beneficiary.vouchers.legacy.views.dorletec.fragments

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.zxing.WriterException
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.data.vouchers.legacy.utils.Utils
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseStatefulActivity
import app.di5.RemoteConfigReader
import textformat.TextFormatter
import app.redux.ReduxStore
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.StringResources
import app.config2.getHideVoucherBarcodeTypesList
import app.config2.isSelfRedeemEnabled
import app.voucher2.isMixed
import app.voucher2.isStay
import app.voucher2.getSelectedBox

class DorleTecPartnerFragment : Fragment() {
    companion object Factory {
        /**
         * Takes no arguments because the fragment reads all of its data from the store when the
         * view is built.
         */
        fun newInstance(): DorleTecPartnerFragment {
            return DorleTecPartnerFragment()
        }
    }
    /**
     * Assigned in onCreateView before any lookup, so it must not be read before the view is
     * created.
     */
    private lateinit var rootView: View

    /**
     * Both lazy properties resolve on first access, which here happens only inside onCreateView
     * and canGenerateBarcode.
     */
    private val config: RemoteConfigReader by lazy(PartnerConfigProvider(this, null, null))
    private val state: ReduxStore by lazy(PartnerStateProvider(this, null, null))
    /**
     * Checks if barcode is hidden by configuration
     * @param box the box we are checking if can generate
     *              barcode
     * @return boolean indicating if we can display the barcode
     *          base on the configuration *hideVoucherBarcodeTypes* property.
    */
    private fun canGenerateBarcode(box: Box): Boolean {
        // Types and the box's type string are lowercased, so matching ignores case.
        val types: List<String> = config.getHideVoucherBarcodeTypesList().split(",").map { it.lowercase() }

        // A box with no custom type always gets a barcode; for example, a config of "Foo,BAR"
        // hides a box typed "bar" but not "baz".
        return box.customTypeString
            ?.let { !types.contains(it.lowercase()) } ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(LayoutResources.box_pass_partner_info, container, false)

        // The host must be a BaseStatefulActivity or the cast throws; in default mode the bare
        // inflated layout is returned.
        if (!(activity as BaseStatefulActivity).isDefaultEnabled()) {
            val selectedBox = state.getState().boxes.getSelectedBox()

            rootView.findViewById<TextView>(ResourceIds.box_pass_partner_voucher_label).text =
                TextFormatter.format(rootView.context.getString(StringResources.voucher_n))

            rootView.findViewById<TextView>(ResourceIds.box_pass_partner_voucher_number).text = selectedBox?.voucherId

            rootView.findViewById<TextView>(ResourceIds.box_pass_partner_conf_code).text =
                selectedBox?.voucherConfirmationCode

            // A WriterException from encoding is logged and treated as no barcode, so the screen
            // still shows without one.
            val bitmap: Bitmap? = try {
                if (selectedBox == null || canGenerateBarcode(selectedBox))
                    Utils.createBarcodeBitmap(activity as Context, selectedBox)
                else
                    null
            } catch (e: WriterException) {
                Logger.logDebugWithThrowable("DorleTecPartnerFragment", "An error has occurred generating the bar code.", e)
                null
            }

            // The scan label and the barcode image are shown or hidden together, based only on
            // whether a bitmap exists.
            if (bitmap != null) {
                rootView.findViewById<ImageView>(ResourceIds.box_pass_partner_barcode).setImageBitmap(bitmap)

                rootView.findViewById<TextView>(ResourceIds.box_pass_partner_scan_label).show()
                rootView.findViewById<ImageView>(ResourceIds.box_pass_partner_barcode).show()
            } else {
                rootView.findViewById<TextView>(ResourceIds.box_pass_partner_scan_label).hide()
                rootView.findViewById<ImageView>(ResourceIds.box_pass_partner_barcode).hide()
            }

            with(rootView.findViewById<TextView>(ResourceIds.box_pass_partner_title_label)) {
                // The selected box is read from the store again here; stay or mixed boxes, or
                // disabled self-redeem, set hide.
                val hide = isStay(state.getState().boxes.getSelectedBox()) || isMixed(state.getState().boxes.getSelectedBox()) || !config.isSelfRedeemEnabled()
                setGoneUnless(!hide)
            }
        }

        return rootView
    }
}
