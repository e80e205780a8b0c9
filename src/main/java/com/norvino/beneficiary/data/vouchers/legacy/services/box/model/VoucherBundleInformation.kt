/*
 * Parcels a bundle product together with its vouchers. The product is written first, then the
 * voucher count, then each voucher in list order. createFromParcel reads in exactly that order, so
 * a change to one side must be mirrored on the other.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.box.model

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.data.vouchers.persistency.ProductEntity

data class VoucherBundleInformation(
    val bundleProduct: ProductEntity,
    val listOfVouchers: List<SingleVoucherOfBundleInformation>
): Parcelable {
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        bundleProduct.writeToParcel(dest, flags)
        // The count tells the reader how many voucher records follow; for example, two vouchers
        // write 2 and then two id/product string pairs.
        dest.writeInt(listOfVouchers.size)
        listOfVouchers.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR: Parcelable.Creator<VoucherBundleInformation> {
        override fun createFromParcel(source: Parcel): VoucherBundleInformation {
            // The product is read before the count because writeToParcel wrote it first.
            val bundleProduct = ProductEntity.CREATOR.createFromParcel(source)
            //Iterate all the subsequent parcelables up to the list's size and add each one to the list
            val listOfVouchersSize = source.readInt()
            val listOfVouchers = mutableListOf<SingleVoucherOfBundleInformation>()
            // A count of zero adds nothing and yields an empty voucher list.
            repeat(listOfVouchersSize) {
                listOfVouchers.add(SingleVoucherOfBundleInformation.CREATOR.createFromParcel(source))
            }
            return VoucherBundleInformation(
                bundleProduct = bundleProduct,
                listOfVouchers = listOfVouchers
            )
        }

        override fun newArray(size: Int): Array<VoucherBundleInformation?> {
            return arrayOfNulls(size)
        }
    }
}
