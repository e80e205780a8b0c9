/*
 * Holds one address form and keeps its content across the fragment's lifecycle. formInfo and
 * locale keep the data while no view exists; the view is filled from them in onViewCreated and
 * read back into formInfo in onDestroyView. The creation arguments, set by newInstance, carry the
 * country choices, the starting country and data, the title and the required fields. The public
 * methods do nothing when the view is absent, except getFormInfo, which falls back to the stored
 * data. Only the country is written to saved state.
 */
package com.norvino.beneficiary.feature.checkout.customerDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.binding.CustomerDetailsFormBinding
import app.checkout.StringIds
import app.checkout2.FormField
import app.checkout2.FormInfo
import com.google.android.material.textfield.TextInputLayout
import com.norvino.beneficiary.feature.checkout.customerDetails.dto.FormInfoDTO
import java.util.Locale

/**
 * One address form of the customer details step, for shipping or for billing: salutation, names,
 * address, city, country (picked from the given countries), province, postal code, house number
 * and phone. The step reads it back with [getFormInfo] and shows the fields its validation refused
 * with [showErrors].
 */
class CustomerDetailsFormFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Every method that touches views reads
     * it into a local and returns early when it is null.
     */
    private var binding: CustomerDetailsFormBinding? = null

    /**
     * The form's content while no view exists: it comes from the arguments or from setFormInfo,
     * and is updated from the fields when the view is destroyed.
     */
    private var formInfo: FormInfo? = null

    /**
     * Empty until a salutation button is pressed or filled data sets it. getFormInfo passes it on
     * as it is, so an empty string means none was chosen.
     */
    private var preferredTreatment: String = ""

    /** The country of the address; the billing form takes the shipping form's one when it opens. */
    var locale: Locale? = null
        private set

    /**
     * Read from the arguments on each access. Entries that are not Locale are dropped, and missing
     * arguments give an empty list.
     */
    private val locales: List<Locale>
        get() = (arguments?.getSerializable(LOCALES_KEY) as? ArrayList<*>)?.filterIsInstance<Locale>().orEmpty()

    /**
     * Field names are turned back into enum values; a name that is not among FormField's values
     * makes valueOf throw IllegalArgumentException.
     */
    private val requiredFields: List<FormField>
        get() = arguments?.getStringArrayList(REQUIRED_FIELDS_KEY).orEmpty().map { FormField.valueOf(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The null checks keep values that are already set, for example by setFormInfo before
        // onCreate. The saved country wins over the argument, so a country picked before
        // recreation is kept.
        if (locale == null) locale = (savedInstanceState?.getSerializable(SAVED_LOCALE_KEY) ?: arguments?.getSerializable(LOCALE_KEY)) as? Locale
        if (formInfo == null) formInfo = arguments?.getParcelable<FormInfoDTO>(FORM_INFO_KEY)?.toFormInfo()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // formInfo is not saved here, so after recreation onCreate takes it from the arguments
        // again.
        outState.putSerializable(SAVED_LOCALE_KEY, locale)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CustomerDetailsFormBinding.inflateAndAttach(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // A title of 0 means none: the text is set, and the view shown, only for a nonzero
        // resource id.
        arguments?.getInt(TITLE_KEY)?.takeIf { it != 0 }?.let { binding.formTitle.setText(it) }
        binding.formTitle.isVisible = arguments?.getInt(TITLE_KEY, 0) != 0
        binding.billingMrButton.setOnClickListener { preferredTreatment = TREATMENT_MR }
        binding.billingMrsButton.setOnClickListener { preferredTreatment = TREATMENT_MRS }
        binding.billingMsButton.setOnClickListener { preferredTreatment = TREATMENT_MS }
        // The country field cannot be typed into; a tap opens the country list instead.
        binding.countryInput.isFocusable = false
        binding.countryInput.setOnClickListener { pickCountry() }
        // fillForm does nothing when formInfo is null, so showCountry runs after it as well, to
        // show the country and apply initForm in every case.
        fillForm(formInfo)
        showCountry()
    }

    override fun onDestroyView() {
        // What was typed is kept, so the form comes back filled when its view is made again.
        formInfo = getFormInfo()
        binding = null
        super.onDestroyView()
    }

    /**
     * A FormInfo without a country leaves the current country as it is. Before the view exists,
     * fillForm returns at once and the data waits in formInfo for onViewCreated.
     */
    fun setFormInfo(formInfo: FormInfo?) {
        this.formInfo = formInfo
        formInfo?.country?.let { locale = it }
        fillForm(formInfo)
    }

    /** What the form holds now; before its view exists, what it was given. */
    fun getFormInfo(): FormInfo? {
        val binding = binding ?: return formInfo
        // Texts are trimmed. Province and house number become null when blank, while the other
        // texts become empty strings; for example, a province of three spaces comes back as null
        // and a blank city as "".
        return FormInfo(
            preferredTreatment = preferredTreatment,
            firstName = binding.firstNameInput.text?.toString().orEmpty().trim(),
            lastName = binding.lastNameInput.text?.toString().orEmpty().trim(),
            fullAddress = binding.fullAddressInput.text?.toString().orEmpty().trim(),
            city = binding.cityInput.text?.toString().orEmpty().trim(),
            country = locale,
            province = binding.provinceInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() },
            postalCode = binding.postalCodeInput.text?.toString().orEmpty().trim(),
            addressNumber = binding.addressNumberInput.text?.toString()?.trim()?.takeIf { it.isNotEmpty() },
            phoneNumber = binding.phoneNumberInput.text?.toString().orEmpty().trim(),
        )
    }

    /**
     * Marks each refused field and moves the focus to the first of them, unless the email above the
     * forms was refused too: the step focuses that one.
     */
    fun showErrors(errors: List<FormField>, emailError: Boolean) {
        val binding = binding ?: return
        // initForm first clears the old errors, so only the fields in this list end up marked.
        initForm()
        // EMAIL has no layout in this form, so it is dropped here and never marked by this form.
        val layouts = errors.mapNotNull { layoutOf(binding, it) }
        layouts.forEach { it.error = getString(StringIds.mandatory_field) }
        if (!emailError) layouts.firstOrNull()?.editText?.requestFocus()
    }

    /** Clears the errors shown on the form. */
    fun initForm() {
        val binding = binding ?: return
        FormField.values().mapNotNull { layoutOf(binding, it) }.forEach { it.error = null }
        // The optional fields stay hidden unless they are required or have a value in formInfo.
        // This follows the data as last stored, not the text currently typed.
        binding.provinceInputLayout.isVisible = FormField.PROVINCE in requiredFields || formInfo?.province != null
        binding.addressNumberInputLayout.isVisible = FormField.ADDRESS_NUMBER in requiredFields || formInfo?.addressNumber != null
    }

    /**
     * The when has no else branch, so adding a FormField value will not compile until it is mapped
     * here.
     */
    private fun layoutOf(binding: CustomerDetailsFormBinding, field: FormField): TextInputLayout? = when (field) {
        FormField.FIRSTNAME -> binding.firstNameInputLayout
        FormField.LASTNAME -> binding.lastNameInputLayout
        FormField.FULL_ADDRESS -> binding.fullAddressInputLayout
        FormField.CITY -> binding.cityInputLayout
        FormField.PHONE_NUMBER -> binding.phoneNumberInputLayout
        FormField.POSTAL_CODE -> binding.postalCodeInputLayout
        FormField.ADDRESS_NUMBER -> binding.addressNumberInputLayout
        FormField.PROVINCE -> binding.provinceInputLayout
        FormField.EMAIL -> null
    }

    private fun fillForm(formInfo: FormInfo?) {
        val binding = binding ?: return
        // Without data nothing changes, so the fields keep whatever they already show.
        formInfo ?: return
        preferredTreatment = formInfo.preferredTreatment
        binding.firstNameInput.setText(formInfo.firstName)
        binding.lastNameInput.setText(formInfo.lastName)
        binding.fullAddressInput.setText(formInfo.fullAddress)
        binding.cityInput.setText(formInfo.city)
        // A null province or house number empties its field.
        binding.provinceInput.setText(formInfo.province)
        binding.postalCodeInput.setText(formInfo.postalCode)
        binding.addressNumberInput.setText(formInfo.addressNumber)
        binding.phoneNumberInput.setText(formInfo.phoneNumber)
        showCountry()
    }

    private fun showCountry() {
        // With no country the field is emptied. The name shown is the one displayCountry gives in
        // the default locale.
        binding?.countryInput?.setText(locale?.displayCountry.orEmpty())
        // initForm clears the shown errors, so picking a country also removes the marks set by
        // showErrors.
        initForm()
    }

    private fun pickCountry() {
        // With no countries to choose from, the tap does nothing and no dialog opens.
        val choices = locales.ifEmpty { return }
        AlertDialog.Builder(requireContext())
            .setItems(choices.map { it.displayCountry }.toTypedArray()) { _, which ->
                locale = choices[which]
                showCountry()
            }
            .show()
    }

    companion object {
        private const val LOCALES_KEY = "locales"
        private const val LOCALE_KEY = "currentLocale"
        private const val FORM_INFO_KEY = "formInfo"
        private const val TITLE_KEY = "title"
        private const val REQUIRED_FIELDS_KEY = "requiredFields"
        private const val SAVED_LOCALE_KEY = "savedLocale"
        private const val TREATMENT_MR = "MR"
        private const val TREATMENT_MRS = "MRS"
        private const val TREATMENT_MS = "MS"

        fun newInstance(
            locales: List<Locale>,
            currentLocale: Locale?,
            formInfo: FormInfo? = null,
            @StringRes title: Int = 0,
            requiredFields: List<FormField> = emptyList(),
        ) = CustomerDetailsFormFragment().apply {
            // The starting country is the one in formInfo when it has one, otherwise
            // currentLocale. formInfo travels as a parcelable FormInfoDTO and the required fields
            // as their enum names.
            arguments = bundleOf(
                LOCALES_KEY to ArrayList(locales),
                LOCALE_KEY to (formInfo?.country ?: currentLocale),
                FORM_INFO_KEY to formInfo?.let { FormInfoDTO.fromFormInfo(it) },
                TITLE_KEY to title,
                REQUIRED_FIELDS_KEY to ArrayList(requiredFields.map { it.name }),
            )
        }
    }
}
