package customer.info

import app.checkout2.FormField
import app.checkout2.FormInfo
import app.util3.isValidEmail
import app.validation.CountryNumberValidator
import app.validation.LengthValidator
import app.validation.PostcodeValidator
import app.validation.ProvinceValidator
import app.validation.RegexByCountryValidator
import predicates.StringPredicate
import java.util.Locale

/**
 * Use-case responsible for validating whether Customer Info from the UI is valid
 *
 * The evaluation works 2 parts:
 *   a. Email - check whether the given email string matches an email pattern
 *   b. Form data -> the validation checks whether all fields passed as parameter are valid
 */
internal class ValidateCustomerInfoUseCase {

    private val validator: StringPredicate by lazy { StringPredicate { it.isValidEmail } }

    fun validate(param: ValidateCustomerInfoParam): ValidateCustomerInfoResult {
        // An invalid email yields exactly one entry, FormField.EMAIL; it is reported apart from
        // the form fields.
        val emailInvalidFields =
            if (validator.test(param.email)) emptyList() else listOf(FormField.EMAIL)

        // Shipping uses ignoredFields, so ADDRESS_NUMBER is still required there unless the
        // voucher is an e-voucher.
        val shippingInvalidFields = failingFields(
            formInfo = param.shippingCustomerInfo,
            locale = param.locale,
            ignoreFields = param.ignoredFields
        )

        val billingCustomerInfo = param.billingCustomerInfo
        // Without billing info there are no billing errors, so an absent billing form counts as
        // valid.
        val billingInvalidFields = if (billingCustomerInfo == null) {
            emptyList()
        } else {
            // Billing is checked against its own country, not param.locale, so locale-dependent
            // rules such as postal code can differ between shipping and billing.
            failingFields(
                formInfo = billingCustomerInfo,
                locale = billingCustomerInfo.country,
                ignoreFields = param.skippedFields
            )
        }

        // Each list holds only failing fields; all three empty means the input is valid.
        return ValidateCustomerInfoResult(
            emailErrors = emailInvalidFields,
            shippingErrors = shippingInvalidFields,
            billingErrors = billingInvalidFields
        )
    }

    /**
     * Looks up for failing fields using the given validators and returns the list of fields that failed validation
     *
     * Some of the validators depend on the given locale.
     */
    private fun failingFields(
        formInfo: FormInfo,
        locale: Locale?,
        ignoreFields: Set<FormField>
    ): List<FormField> =
        collectValidators(
            formInfo = formInfo,
            locale = locale,
            excluded = ignoreFields
        ).mapValues { validatorToFieldEntry ->
            val (validators, fieldValue) = validatorToFieldEntry.value

            // A field passes when any of its validators accepts it, so adding a validator to a
            // list can only loosen that field's rule. A null value is tested as an empty string,
            // which LengthValidator(1) should reject.
            validators.any { it.test(fieldValue ?: "") }
        }.toList().filterNot { (_, isValid) -> isValid }
            .map { (field, _) -> field }

    /**
     * Maps each field to its validators and the value under test; excluded fields are dropped here
     * and so never appear in the errors. Fields not listed here are never validated.
     */
    private fun collectValidators(
        formInfo: FormInfo,
        locale: Locale?,
        excluded: Set<FormField>
    ): Map<FormField, Pair<List<StringPredicate>, String?>> = mapOf(
        FormField.FIRSTNAME to (listOf(LengthValidator(1)) to formInfo.firstName),
        FormField.LASTNAME to (listOf(LengthValidator(1)) to formInfo.lastName),
        FormField.FULL_ADDRESS to (listOf(LengthValidator(1)) to formInfo.fullAddress),
        FormField.CITY to (listOf(LengthValidator(1)) to formInfo.city),
        FormField.PHONE_NUMBER to (listOf(CountryNumberValidator(locale = locale)) to formInfo.phoneNumber),
        FormField.PROVINCE to (listOf(ProvinceValidator(locale = locale)) to formInfo.province),
        FormField.POSTAL_CODE to (listOf(PostcodeValidator(locale = locale)) to formInfo.postalCode),
        FormField.ADDRESS_NUMBER to (listOf(RegexByCountryValidator(locale = locale)) to formInfo.addressNumber)
    ).filterKeys { it !in excluded }

    /**
     * Parameter object to encapsulate validation data
     *
     * @param isEVoucher - whether the voucher is an e-voucher, if true the address number
     * is not a required field for validation
     */
    data class ValidateCustomerInfoParam(
        val email: String,
        val shippingCustomerInfo: FormInfo,
        val billingCustomerInfo: FormInfo?,
        val locale: Locale?,
        private val isEVoucher: Boolean
    ) {

        /**
         * Billing always skips ADDRESS_NUMBER, since checkoutIgnoresAddressNumber is
         * unconditional; shipping skips it only for e-vouchers.
         */
        val skippedFields get() = doNotValidateWhenCredit + checkoutIgnoresAddressNumber

        val ignoredFields get() = doNotValidateWhenCredit

        /**
         * Optional fields to be ignored for eVouchers
         */
        private val doNotValidateWhenCredit: Set<FormField>
            get() =
                if (this.isEVoucher) setOf(
                    FormField.ADDRESS_NUMBER
                )
                else emptySet()

        /**
         * Fields that are always ignored
         */
        private val checkoutIgnoresAddressNumber: Set<FormField>
            get() = setOf(
                FormField.ADDRESS_NUMBER
            )
    }

    /**
     * Parameter object to encapsulate validation results
     */
    data class ValidateCustomerInfoResult(
        val emailErrors: List<FormField>,
        val shippingErrors: List<FormField>,
        val billingErrors: List<FormField>
    )
}
