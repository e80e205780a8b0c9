package com.norvino.beneficiary.features.buyer.productList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.hub.binding.SortOptionsBinding
import app.resources5.ViewIds

class SortOptionsFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Stores the current option both as an argument and as a field. Only the argument outlives
         * recreation, so the field is read back from it when the view is made again, and the
         * caller hands the callback on again to a sheet recreated with it.
         */
        fun show(fm: FragmentManager, selectedOption: SortOption, onSortOptionSelected: (SortOption) -> Unit) {
            SortOptionsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("selectedOption", selectedOption)
                }
                this.selectedOption = selectedOption
                this.onOptionSelected = onSortOptionSelected
                show(fm, SortOptionsFragment::class.java.canonicalName)
            }
        }
    }

    /**
     * The id strings are the sort keys this option maps to, e.g. PRICE_ASCENDING carries
     * "price.asc".
     */
    enum class SortOption(val id: String) {
        SELECTION("selection"),
        PRICE_ASCENDING("price.asc"),
        PRICE_DESCENDING("price.desc"),
        REVIEWS("rating");
    }

    private var binding: SortOptionsBinding? = null

    internal var onOptionSelected: ((SortOption) -> Unit)? = null
    /**
     * Read once, on first use. The cast fails if the argument is absent, so the fragment must be
     * opened through show.
     */
    private val selectedOptionDelegate = lazy { arguments?.getSerializable("selectedOption") as SortOption }
    /**
     * Holds the pending choice. Apply reports it; cancel drops it.
     */
    private var selectedOption: SortOption = SortOption.SELECTION

    private fun setButtonClickListeners() {
        binding?.doneButton?.setOnClickListener(::onApplyClicked)
        binding?.closeButton?.setOnClickListener(::onCancelClicked)
    }

    private fun onApplyClicked(view: View) {
        notifySelectionChanged()
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun setRadioGroupListener() {
        binding?.sortOptionsGroup?.setOnCheckedChangeListener { group, checkedId ->
            onSortOptionChecked(group, checkedId)
        }
    }

    private fun onSortOptionChecked(group: RadioGroup, checkedId: Int) {
        // Any id not listed, including the reviews button, maps to REVIEWS.
        selectedOption = when (checkedId) {
            ViewIds.sort_selection -> SortOption.SELECTION
            ViewIds.sort_price_asc -> SortOption.PRICE_ASCENDING
            ViewIds.sort_price_desc -> SortOption.PRICE_DESCENDING
            else -> SortOption.REVIEWS
        }
    }

    private fun getSelectedOptionArgument() = selectedOptionDelegate.value

    private fun notifySelectionChanged() {
        onOptionSelected?.invoke(selectedOption)
    }

    private fun checkSelectedRadioButton() {
        // The radio button reflects the option passed to show, which the pending choice starts from.
        when (getSelectedOptionArgument()) {
            SortOption.SELECTION -> binding?.sortSelection?.isChecked = true
            SortOption.PRICE_ASCENDING -> binding?.sortPriceAsc?.isChecked = true
            SortOption.PRICE_DESCENDING -> binding?.sortPriceDesc?.isChecked = true
            SortOption.REVIEWS -> binding?.sortReviews?.isChecked = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SortOptionsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Drops the callback so the caller's lambda is not held after the sheet is destroyed.
     */
    override fun onDestroy() {
        onOptionSelected = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the listener is attached, so the initial check does not go through
        // onSortOptionChecked; the pending choice starts from the same option.
        selectedOption = getSelectedOptionArgument()
        checkSelectedRadioButton()
        setRadioGroupListener()
        setButtonClickListeners()
    }
}
