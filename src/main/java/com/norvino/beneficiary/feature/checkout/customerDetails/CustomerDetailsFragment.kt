/*
 * Shows the checkout step that collects the customer's email, shipping and billing details, and
 * sends the entered values to the view model and the checkout activity. The view model emits
 * CustomerDetailsEvent states, and renderState sets up the forms, the signed-in email view, the
 * checkbox and any errors. The shipping and billing forms are child fragments found by tag, and
 * their form info is read back when the step is submitted or stopped. onStop stores the current
 * input on the activity before the view model's form info is cleared.
 */
package com.norvino.beneficiary.feature.checkout.customerDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsScreen
import contracts.LoadingCallback
import app.binding.CustomerDetailsBinding
import com.norvino.beneficiary.R
import app.checkout2.CustomerDetails
import app.checkout2.FormField
import app.customerdetails.CustomerDetailsEvent
import app.customerdetails.CustomerDetailsViewModel
import app.user.User
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.hideKeyboard
import com.norvino.beneficiary.common_ui.utils.makeInvisible
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.feature.checkout.BaseCheckOutStepFragment
import com.norvino.beneficiary.feature.checkout.CheckOutActivity
import com.norvino.beneficiary.feature.checkout.OrderSummary
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.TrackingScreenComponent
import java.util.Locale

class CustomerDetailsFragment :
    BaseCheckOutStepFragment<CustomerDetailsBinding, CustomerDetailsEvent>() {
    private val viewModelDelegate: CustomerDetailsViewModel by viewModel()
    private val scrollView: NestedScrollView? by lazy { binding?.root }
    private val loadingCallback: LoadingCallback by inject()
    /**
     * True when shippingIsSameAddress is explicitly false or the shipping method is an e-voucher;
     * a null summary or null customer info gives false for both, so no extra billing form is
     * created on render.
     */
    private val needsShippingForm: Boolean by lazy {
        val customerInfo = orderSummary?.customerDetailsInfo
        val hasShippingAddress = customerInfo?.shippingIsSameAddress == false
        val shippingMethod = orderSummary?.shippingMethod
        val isEvoucher = shippingMethod?.isEvoucher() == true
        hasShippingAddress || isEvoucher
    }
    private val screenComponent: TrackingScreenComponent =
        TrackingScreenComponent(AnalyticsScreen.SHOP_CUSTOMER_DETAILS)

    private val viewModel: CustomerDetailsViewModel get() = viewModelDelegate
    /**
     * Both this and viewModel return the same Koin-provided instance, so state emitted for the
     * base class and calls made here share one view model.
     */
    override val statePresenter: CustomerDetailsViewModel get() = viewModelDelegate
    override val stepTitleRes: Int get() = R.string.customer_details_page_title

    override val initialEvent: TrackingScreenComponent get() = screenComponent

    /** The step's activity and binding, for the form collectors and the form set-up of this step. */
    internal fun checkOutActivityOf(): CheckOutActivity? = checkOutActivity

    internal fun bindingOf(): CustomerDetailsBinding? = binding

    /**
     * Looked up on each access, so it is null once the fragment is removed or before it is added
     * under this tag.
     */
    private val billingFormFragment: CustomerDetailsFormFragment?
        get() = childFragmentManager.findFragmentByTag("billingFormTag") as? CustomerDetailsFormFragment
    private val shippingFormFragment: CustomerDetailsFormFragment?
        get() = childFragmentManager.findFragmentByTag("shippingFormTag") as? CustomerDetailsFormFragment

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): CustomerDetailsBinding =
        CustomerDetailsBinding.inflateAndAttach(layoutInflater, container, true)

    override fun renderState(state: CustomerDetailsEvent) {
        when (state) {
            is CustomerDetailsEvent.OnPrepareForRender ->
                prepareForRender(state.selectedLocale).also {
                    // Builds the billing form right away for orders that already need a separate
                    // address, which restores it when the step is shown again.
                    if (needsShippingForm) {
                        createBillingDetailsForm(state.selectedLocale)
                    }
                }


            is CustomerDetailsEvent.Init ->
                updateUser(state.user).also {
                    // Forms are only set up when an order summary exists; without one only the
                    // email area is updated.
                    orderSummary?.let {
                        setupForms(state.selectedLocale, it)
                    }
                }

            is CustomerDetailsEvent.OnValidFormSubmitted ->
                // Clear billing form info if billing same checkbox is checked
                checkOutActivity?.setCustomerDetails(
                    state.customerDetailsInfo.copy(
                        billingFormInfo = if (binding?.billingSameCheckBox?.isChecked == false) {
                            state.customerDetailsInfo.billingFormInfo
                        } else {
                            null
                        },
                    ),
                )
                    .also {
                        checkOutActivity?.showErrorDialog()
                    }

            is CustomerDetailsEvent.OnFormValidationError -> {
                showValidationErrors(state.mainFormErrors)
                // One email flag goes to both child forms, so each can show the shared email error
                // alongside its own field errors.
                val emailError = state.mainFormErrors.contains(FormField.EMAIL)
                shippingFormFragment?.showErrors(state.shippingFormErrors, emailError)
                billingFormFragment?.showErrors(state.billingFormErrors, emailError)
            }

            is CustomerDetailsEvent.Reset -> resetForms()
        }
    }

    override fun onCheckOutReady() {
        // With no shipping fragment, such as when an e-voucher hides that form, the billing form's
        // info is sent as the shipping info too.
        val shippingFormInfo = shippingFormFragment?.getFormInfo()
            ?: billingFormFragment?.getFormInfo()
        binding?.root?.hideKeyboard()
        binding?.apply {
            // The view model validates this snapshot and answers with OnValidFormSubmitted or
            // OnFormValidationError.
            viewModel.updateFormInfo(
                newFormInfo =
                CustomerDetails(
                    email = emailInput.text?.toString().orEmpty(),
                    shippingFormInfo = shippingFormInfo,
                    billingFormInfo = billingFormFragment?.getFormInfo(),
                    newsletter = newsletterCheckBox.isChecked,
                    shippingIsSameAddress = billingSameCheckBox.isChecked,
                ),
                isEVoucherOrder = orderSummary?.shippingMethod?.isEvoucher() == true,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Takes the order summary's available countries, or an empty list when there is no
        // summary.
        viewModel.languageCodes =
            orderSummary?.availableCountries.orEmpty()
    }

    override fun onResume() {
        super.onResume()
        checkOutActivity?.refreshBottomBar()
        // Refreshing here makes the view model emit its states again, so the step re-renders each
        // time it resumes.
        viewModel.refresh()
    }

    override fun onStop() {
        // Starts from the stored customer details, or an empty object, and overwrites only email
        // and the two form infos; newsletter and same-address values are kept as stored.
        checkOutActivity?.setCustomerDetails(
            (
                orderSummary?.customerDetailsInfo?.toCustomerDetailsInfo()
                    ?: CustomerDetails.createEmpty()
                ).copy(
                email = binding?.emailInput?.text?.toString().orEmpty(),
                shippingFormInfo = shippingFormFragment?.getFormInfo(),
                billingFormInfo = billingFormFragment?.getFormInfo(),
            ),
        )
        // Runs after the snapshot above has been taken, so clearing it does not lose what the user
        // typed.
        viewModel.clearFormInfo()
        super.onStop()
    }

    private fun createBillingDetailsForm(selectedLocale: Locale?) {
        binding?.billingDetailsFormContainer?.visibility = View.VISIBLE
        // The collector lives as long as the fragment's lifecycleScope, and each call adds one
        // more collector on localCountries.
        lifecycleScope.launch {
            viewModel.localCountries.collect(
                BillingFormCollector(this@CustomerDetailsFragment, selectedLocale),
            )
        }
    }

    private fun resetForms() {
        // The email error is cleared only when the field loses focus, not while the user is
        // typing.
        binding?.emailInput?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                binding?.emailInputLayout?.error = null
            }
        }
        shippingFormFragment?.initForm()
        billingFormFragment?.initForm()
    }

    private fun showValidationErrors(errors: List<FormField>) {
        // Returns early unless EMAIL is among the errors; all other main-form fields are ignored
        // here.
        errors.firstOrNull { it == FormField.EMAIL } ?: return
        binding?.emailInputLayout?.error =
            context?.getString(R.string.validation_enter_valid_email)
        // Focus the email field and scroll it into view.
        binding?.emailInput?.requestFocus()
        val target = binding?.emailInput ?: return
        // Posting defers the scroll until after the pending layout pass, so the email field's
        // bottom edge is measured after the error text is laid out.
        binding?.root?.post {
            binding?.root?.smoothScrollTo(0, target.bottom)
        }
    }

    /**
     * A non-null user swaps the editable email field for locked text showing the account email; a
     * null user restores the editable field and fills it from the stored customer details.
     */
    private fun updateUser(user: User?) {
        if (user != null) {
            // User is signed in:
            // - Hide the auth group card
            // - Make email input non-editable by disabling it
            binding?.authGroup?.visibility = View.GONE
            binding?.emailInput?.setText(user.email)
            binding?.emailInput?.isEnabled = false
            binding?.emailInputLayout?.isEnabled = false
            binding?.emailInputLayout?.makeInvisible()
            binding?.emailLockedText?.text = user.email
            binding?.emailLockedText?.show()
            binding?.emailLockedLabel?.show()
        } else {
            binding?.emailInput?.show()
            binding?.emailInputLayout?.show()
            binding?.emailInput?.isEnabled = true
            binding?.emailInputLayout?.isEnabled = true
            binding?.emailLockedText?.hide()
            binding?.emailLockedText?.text = ""
            binding?.emailLockedLabel?.hide()
            binding?.emailInput?.setText(orderSummary?.customerDetailsInfo?.email)
            binding?.authGroup?.visibility = View.VISIBLE
            binding?.signInButton?.setOnClickListener {
                loadingCallback.hideLoading()
            }
        }
    }

    private fun setupForms(selectedLocale: Locale?, orderSummary: OrderSummary) {
        val isEvoucher = orderSummary.shippingMethod?.isEvoucher() == true
        // The shipping card is gone for e-voucher orders and shown otherwise, before the form
        // set-up coroutine runs.
        binding?.shippingCard?.visibility = if (isEvoucher) View.GONE else View.VISIBLE
        lifecycleScope.launch(
            block = DefaultFormSetupCoroutine(
                hideForm = isEvoucher,
                fragment = this@CustomerDetailsFragment,
                orderSummary = orderSummary,
                locale = selectedLocale,
            ),
        )
    }

    private fun prepareForRender(locale: Locale?) {
        checkOutActivity?.enableBottomBar()
        // A checked box is unchecked here and the billing form is created, so rendering always
        // starts with the billing section visible.
        if (binding?.billingSameCheckBox?.isChecked == true) {
            createBillingDetailsForm(locale)
            binding?.billingSameCheckBox?.isChecked = false
            binding?.billingDetailsFormContainer?.visibility = View.VISIBLE
        }
        updateEmailHint()
        // Bound after the checkbox state above is set, so setting that state in this call does not
        // run this listener.
        bindBillingSameCheckBox()
    }

    private fun updateEmailHint() {
        binding?.emailInputLayout?.hint =
            getString(R.string.customer_details_page_email) + "*"
    }

    private fun bindBillingSameCheckBox() {
        binding?.billingSameCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            binding?.billingDetailsFormContainer?.visibility =
                if (isChecked) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            // Checking the box removes the billing fragment; unchecking it builds a new one with
            // the shipping form's locale, which is null when there is no shipping fragment.
            if (isChecked) {
                billingFormFragment?.let {
                    childFragmentManager.beginTransaction().remove(
                        it,
                    ).commit()
                }
            } else {
                createBillingDetailsForm(shippingFormFragment?.locale)
            }
        }
    }

    companion object
}
