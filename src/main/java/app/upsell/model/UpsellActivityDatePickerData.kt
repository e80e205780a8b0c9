/*
 * Bundles the inputs for picking dates for an upsell activity. These are the activity id, two
 * extra-nights flags, an optional product, optional cancellation info and the locale. It has value
 * equality over all six properties, so instances built from equal data compare equal.
 */
package app.upsell.model

import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.CancellationInfo
import com.norvino.beneficiary.data.vouchers.legacy.services.zenraro.model.LocalSbxPlusActivityProduct
import java.util.Locale

class UpsellActivityDatePickerData(
    val fullActivityId: FullActivityId,
    val fromExtraNightsBanner: Boolean,
    val areExtraNightsEnabled: Boolean,
    val plusActivityProduct: LocalSbxPlusActivityProduct?,
    val cancellationInfo: CancellationInfo?,
    val locale: Locale?
) {

    /**
     * Compares field by field with null-safe ==, so two instances with null product and null
     * cancellation info match on those fields.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is UpsellActivityDatePickerData -> false
        fullActivityId != other.fullActivityId -> false
        fromExtraNightsBanner != other.fromExtraNightsBanner -> false
        areExtraNightsEnabled != other.areExtraNightsEnabled -> false
        plusActivityProduct != other.plusActivityProduct -> false
        cancellationInfo != other.cancellationInfo -> false
        locale != other.locale -> false
        else -> true
    }

    /**
     * Folds with multiplier 31: each flag adds 1 or 0 and each null property adds 0. For example,
     * if both flags are false and the other three are null, the result is
     * fullActivityId.hashCode() * 31^5, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = fullActivityId.hashCode()
        result = 31 * result + (if (fromExtraNightsBanner) 1 else 0)
        result = 31 * result + (if (areExtraNightsEnabled) 1 else 0)
        result = 31 * result + (plusActivityProduct?.hashCode() ?: 0)
        result = 31 * result + (cancellationInfo?.hashCode() ?: 0)
        result = 31 * result + (locale?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "UpsellActivityDatePickerData(fullActivityId=$fullActivityId, " +
            "fromExtraNightsBanner=$fromExtraNightsBanner, areExtraNightsEnabled=$areExtraNightsEnabled, " +
            "plusActivityProduct=$plusActivityProduct, cancellationInfo=$cancellationInfo, locale=$locale)"
}
