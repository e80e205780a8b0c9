/*
 * Converts voucher-list filters, voucher statuses and stay types to and from JSON with the shared
 * API Moshi instance. Each call builds a reflective Type and asks Moshi for an adapter. The parse
 * methods return null for null input without reaching Moshi.
 */
package app.voucher.model

import android.location.Location
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import moshi.MoshiProvider

class VoucherJsonConverter {

    /**
     * Read from MoshiProvider on every access rather than cached.
     */
    private val vouchersListFilterMoshi: Moshi
        get() = MoshiProvider.apiMoshi

    fun filterToJson(filterInformation: FilterInformation): String {
        val type = Types.newParameterizedType(FilterInformation::class.java, Location::class.java)
        val moshi = vouchersListFilterMoshi
        return moshi.adapter<FilterInformation>(type).toJson(filterInformation)
    }

    fun parseFilter(json: String?): FilterInformation? {
        val type = Types.newParameterizedType(FilterInformation::class.java, Location::class.java)
        // The elvis return exits with null before any parsing. fromJson can still yield null for a
        // JSON null literal, and malformed text throws.
        return vouchersListFilterMoshi.adapter<FilterInformation>(type).fromJson(json ?: return null)
    }

    fun parseStatus(json: String?): Voucher.VoucherStatus? {
        // Owner-qualified type for the VoucherStatus nested in Voucher, rebuilt on every call.
        val type = Types.newParameterizedTypeWithOwner(
            Voucher::class.java,
            Voucher.VoucherStatus::class.java,
            Voucher.VoucherStatus::class.java
        )
        return vouchersListFilterMoshi.adapter<Voucher.VoucherStatus>(type).fromJson(json ?: return null)
    }

    fun parseType(json: String?): Voucher.StayType? {
        val type = Types.newParameterizedTypeWithOwner(
            Voucher::class.java,
            Voucher.StayType::class.java,
            Voucher.StayType::class.java
        )
        return vouchersListFilterMoshi.adapter<Voucher.StayType>(type).fromJson(json ?: return null)
    }

    fun statusToJson(status: Voucher.VoucherStatus): String {
        val type = Types.newParameterizedTypeWithOwner(
            Voucher::class.java,
            Voucher.VoucherStatus::class.java,
            Voucher.VoucherStatus::class.java
        )
        return vouchersListFilterMoshi.adapter<Voucher.VoucherStatus>(type).toJson(status)
    }

    /**
     * Unlike statusToJson, this accepts null and hands it to the adapter unchanged.
     */
    fun typeToJson(type: Voucher.StayType?): String {
        val parameterizedType = Types.newParameterizedTypeWithOwner(
            Voucher::class.java,
            Voucher.StayType::class.java,
            Voucher.StayType::class.java
        )
        return vouchersListFilterMoshi.adapter<Voucher.StayType>(parameterizedType).toJson(type)
    }
}
