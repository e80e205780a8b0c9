/*
 * Groups one voucher with its local data, product and user lists, filled through setters. Only the
 * first local data entry is exposed, while products and users are read only by toString.
 */
package app.voucher.model

import com.norvino.beneficiary.data.user.persistency.UserEntity
import com.norvino.beneficiary.data.vouchers.persistency.ProductEntity
import com.norvino.beneficiary.data.vouchers.persistency.VoucherEntity
import com.norvino.beneficiary.data.vouchers.persistency.VoucherLocalDataEntity

class VoucherWithProductAndUser {
    /**
     * getVoucher and toString throw UninitializedPropertyAccessException until setVoucher is
     * called.
     */
    private lateinit var voucher: VoucherEntity

    private var localDataList: List<VoucherLocalDataEntity>? = null

    private var products: List<ProductEntity>? = null

    /**
     * Stored as given, null included; only toString reads it.
     */
    private var user: List<UserEntity>? = null

    val localData: VoucherLocalDataEntity?
        get() = localDataList?.firstOrNull()

    fun getVoucher() : VoucherEntity {
        return voucher
    }

    fun setVoucher(voucher: VoucherEntity) {
        this.voucher = voucher
    }

    fun setLocalData(localData: List<VoucherLocalDataEntity>?) {
        this.localDataList = localData
    }

    fun setProducts(products: List<ProductEntity>?) {
        this.products = products
    }

    fun setUser(user: List<UserEntity>?) {
        this.user = user
    }

    override fun toString(): String {
        return "VoucherWithProductAndUser(voucher=" + getVoucher() +
                ", localData=" + localData +
                ", products=" + products +
                ", user=" + user + ")"
    }
}
