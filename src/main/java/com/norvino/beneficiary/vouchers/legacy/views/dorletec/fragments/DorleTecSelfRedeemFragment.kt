/*
 * Builds the self-redeem pass screen: it inflates its layout and fills the voucher label, voucher
 * number and confirmation code from the box selected in the Redux store. The store is resolved
 * lazily from Koin on first use.
 */
package com.norvino.beneficiary.vouchers.legacy.views.dorletec.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import textformat.TextFormatter
import app.redux.ReduxStore
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.StringResources
import app.voucher2.getSelectedBox

class DorleTecSelfRedeemFragment : Fragment() {
    private lateinit var rootView: View

    private val state: ReduxStore by lazy(SelfRedeemStateProvider(this, null, null))
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(LayoutResources.box_pass_self_redeem, container, false)
        rootView.findViewById<TextView>(ResourceIds.box_pass_self_redeem_voucher_label).text =
            TextFormatter.format(rootView.context.getString(StringResources.voucher_n))

        // The selected box is looked up separately for each field; with none selected both texts
        // are set to null.
        rootView.findViewById<TextView>(ResourceIds.box_pass_self_redeem_voucher_number).text =
            state.getState().boxes.getSelectedBox()?.voucherId

        rootView.findViewById<TextView>(ResourceIds.box_pass_self_redeem_conf_code).text =
            state.getState().boxes.getSelectedBox()?.voucherConfirmationCode

        return rootView
    }
}
