/*
 * Runs ValidateCustomerInfoUseCase on hand-built FormInfo values and checks which FormField lists
 * it reports for the email, the shipping form and the billing form. Each call builds one param
 * from an email, a shipping form, an optional billing form, a locale and the e-voucher flag, and
 * the three error lists are compared in field order.
 */
package customer.info

import android.app.Application
import app.checkout2.FormField
import app.checkout2.FormInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/** The checkout form rules: a wrong email, empty or invalid fields, and the address number only where it is asked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValidateCustomerInfoUseCaseTest {

    private val useCase = ValidateCustomerInfoUseCase()

    @Test
    fun wrongEmailEmptyNameAndUnknownItalianProvinceAreReported() {
        // The empty third argument is the one reported as LASTNAME and ZZ as PROVINCE; no billing
        // form is passed, and its list is still expected to be empty rather than failing.
        val form = FormInfo("Sig.", "Ada", "", "Via Roma 1", "Roma", Locale.ITALY, "ZZ", "00100", null, "3331234567")

        val result = useCase.validate(
            ValidateCustomerInfoUseCase.ValidateCustomerInfoParam("ada@", form, null, Locale.ITALY, isEVoucher = false)
        )

        assertEquals(listOf(FormField.EMAIL), result.emailErrors)
        assertEquals(listOf(FormField.LASTNAME, FormField.PROVINCE), result.shippingErrors)
        assertEquals(emptyList<FormField>(), result.billingErrors)
    }

    @Test
    fun belgianAddressNumberIsAskedOnlyForAPhysicalBoxShipping() {
        val belgium = Locale("nl", "BE")
        // The empty ninth argument is the one reported as ADDRESS_NUMBER; the same form is also
        // passed as billing form, where it is expected to pass without a number.
        val form = FormInfo("Dhr.", "Jan", "Peeters", "Kerkstraat", "Gent", belgium, null, "9000", "", "0470123456")

        fun validate(isEVoucher: Boolean) = useCase.validate(
            ValidateCustomerInfoUseCase.ValidateCustomerInfoParam("jan@example.com", form, form, belgium, isEVoucher)
        )

        assertEquals(listOf(FormField.ADDRESS_NUMBER), validate(isEVoucher = false).shippingErrors)
        assertEquals(emptyList<FormField>(), validate(isEVoucher = false).billingErrors)
        // With isEVoucher true the same empty number gives no shipping error at all.
        assertEquals(emptyList<FormField>(), validate(isEVoucher = true).shippingErrors)
        assertEquals(emptyList<FormField>(), validate(isEVoucher = false).emailErrors)
    }
}
