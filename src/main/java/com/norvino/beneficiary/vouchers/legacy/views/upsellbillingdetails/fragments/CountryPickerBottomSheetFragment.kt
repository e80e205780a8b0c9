/*
 * Shows a bottom sheet with a list of countries and reports the chosen title to the host, then
 * closes itself. The fragment's own VoucherListViewModel supplies the list and the selected title.
 * Taps in the adapter are passed to that model through observeActions. A non-null selected title
 * is sent to the host's StringCallback, and then the sheet is dismissed. If the sheet is
 * cancelled, whatever title the model holds at that moment is reported, and that value may be
 * null.
 */
package com.norvino.beneficiary.vouchers.legacy.views.upsellbillingdetails.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.callback.StringCallback
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.voucher.list.VoucherListViewModel
import pickeradapters.CountryPickerAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norvino.beneficiary.vouchers.legacy.views.widget.BottomSheetRecyclerView

class CountryPickerBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set only when the host context implements StringCallback, and cleared in onDetach, so every
     * call on it uses ?. and is skipped when there is no such host.
     */
    private var listener: StringCallback? = null
    private lateinit var model: VoucherListViewModel
    private lateinit var adapter: CountryPickerAdapter

    companion object {
        fun newInstance(): CountryPickerBottomSheetFragment {
            return CountryPickerBottomSheetFragment()
        }
    }

    // ----------------------- LIFECYCLE -----------------------

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the model, with its items and selected title, lives only as
        // long as the sheet.
        model = ViewModelProvider(this).get(VoucherListViewModel::class.java)
        // onActivityCreated runs after onCreateView, so requireView() inside setupAdapter finds
        // the inflated layout; the adapter must exist before observeModel submits lists to it.
        setupAdapter()
        observeModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StringCallback) {
            listener = context
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling by back press or an outside tap still reports the current selection, even
        // when nothing was chosen.
        listener?.onResult(model.getSelectedTitle().value)
        super.onCancel(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(LayoutResources.country_picker_bottom_sheet, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    // ----------------------- IU -----------------------

    private fun setupAdapter() {
        adapter = CountryPickerAdapter()
        model.observeActions(adapter.actions)

        requireView().findViewById<BottomSheetRecyclerView>(
            ResourceIds.country_picker_recycler_view
        ).apply {
            // Inside apply the bare name adapter refers to the RecyclerView's property, so the
            // fragment's field needs the qualified this.
            adapter = this@CountryPickerBottomSheetFragment.adapter
        }
        requireView().findViewById<BottomSheetRecyclerView>(
            ResourceIds.country_picker_recycler_view
        ).isNestedScrollingEnabled = false
    }

    private fun observeModel() {
        model.getItems().observe(viewLifecycleOwner) { data: List<Pair<String, String>>? ->
            data?.let {
                adapter.submitList(it)
            }
        }
        // A non-null title both notifies the host and closes the sheet, so choosing a country
        // needs no separate confirm step.
        model.getSelectedTitle().observe(viewLifecycleOwner) { data ->
            data?.let {
                listener?.onResult(it)
                dismiss()
            }
        }
    }
}
