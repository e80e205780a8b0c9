/*
 * Groups one voucher with its related local data, products and bookings, each held as a nullable
 * list, and exposes only the first element of each through read-only properties. Callers fill it
 * through setters. The voucher must be set before getVoucher or toString, or the lateinit access
 * throws UninitializedPropertyAccessException.
 */
package app.voucher.model

import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.BookingWithExperience
import com.norvino.beneficiary.data.vouchers.persistency.ProductEntity
import com.norvino.beneficiary.data.vouchers.persistency.VoucherEntity
import com.norvino.beneficiary.data.vouchers.persistency.VoucherLocalDataEntity

class VoucherWithProductAndBooking {
    private lateinit var voucher: VoucherEntity

    private var localDataList: List<VoucherLocalDataEntity>? = null

    private var products: List<ProductEntity>? = null

    private var bookingWithExperiences: List<BookingWithExperience>? = null

    /**
     * Null both when the list was never set and when it is empty.
     */
    val bookingWithExperience: BookingWithExperience?
        get() = bookingWithExperiences?.firstOrNull()

    val localData: VoucherLocalDataEntity?
        get() = localDataList?.firstOrNull()

    val product: ProductEntity?
        get() = products?.firstOrNull()


    fun getVoucher() : VoucherEntity {
        return voucher
    }

    fun setVoucher(voucher: VoucherEntity) {
        this.voucher = voucher
    }

    fun setBookingWithExperiences(bookingWithExperiences: List<BookingWithExperience>?) {
        this.bookingWithExperiences = bookingWithExperiences
    }

    fun setLocalData(localData: List<VoucherLocalDataEntity>?) {
        this.localDataList = localData
    }

    fun setProducts(products: List<ProductEntity>?) {
        this.products = products
    }

    /**
     * Shows only the first local data entry but the full booking list; products are left out.
     */
    override fun toString(): String {
        return "VoucherWithProductAndBooking(voucher=" + getVoucher() +
                ", localData=" + localData +
                ", bookingWithExperiences=" + bookingWithExperiences + ")"
    }
}
