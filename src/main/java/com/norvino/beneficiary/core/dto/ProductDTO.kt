/*
 * Holds a product's catalogue details in a parcelable form and converts them to and from the
 * Product domain model. fromProduct and toProduct map field by field, handing prices, discount and
 * voucher validity to their own DTOs and the product type to the nested ProductKind enum.
 * writeToParcel and CREATOR.createFromParcel share one fixed field order, so adding, removing or
 * reordering a property means changing both together. Nullable scalars and nested objects are
 * framed with a 0/1 presence flag, while string lists rely on the parcel's own null handling.
 */
package com.norvino.beneficiary.core.dto

import android.os.Parcel
import android.os.Parcelable
import product.Product

data class ProductDTO(
    val id: String,
    val name: String,
    val type: ProductKind?,
    val description: String?,
    val rating: Float?,
    val reviewsNumber: Int?,
    val personCount: String?,
    val activityCount: Int?,
    val locationName: String?,
    val price: PriceDTO,
    val salePrice: PriceDTO?,
    val discount: ProductDiscountDTO?,
    val voucherValidity: VoucherValidityDTO?,
    val components: List<String>?,
    val about: List<String>?,
    val images: List<String>?,

    val isFormatEvoucherBuyer: Boolean,
    val isFormatPhysical: Boolean,
    val isFormatPof: Boolean,
) : Parcelable {
    /**
     * Builds the domain Product, mapping the kind through toProductType and nested DTOs through
     * their own conversions. Nullable ones stay null.
     */
    fun toProduct(): Product =
        Product(
            id = id,
            name = name,
            type = type?.toProductType(),
            description = description,
            rating = rating,
            reviewsNumber = reviewsNumber,
            personCount = personCount,
            activityCount = activityCount,
            locationName = locationName,
            price = price.toPrice(),
            salePrice = salePrice?.toPrice(),
            discount = discount?.toDomain(),
            voucherValidity = voucherValidity?.toDomain(),
            components = components,
            about = about,
            images = images,

            isFormatEvoucherBuyer = isFormatEvoucherBuyer,
            isFormatPhysical = isFormatPhysical,
            isFormatPof = isFormatPof,
        )

    /**
     * Returns zero because no file descriptors are parceled.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // The kind is written by its constant name, so renaming a ProductKind constant makes older
        // parcels fail in valueOf with IllegalArgumentException on read.
        type.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }
        dest.writeString(description)
        // Each nullable primitive gets a flag first. A rating of 4.5 writes 1 then 4.5, and null
        // writes only 0, which keeps later fields aligned for the reader.
        rating.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(it)
            }
        }
        reviewsNumber.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        dest.writeString(personCount)
        activityCount.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        dest.writeString(locationName)
        // Price is non-null, so it is written with no flag and read back unconditionally by
        // PriceDTO.CREATOR.
        price.writeToParcel(dest, flags)
        // Nested DTOs write their own fields inline after the flag. A reader that skipped the flag
        // would misread the rest of the parcel.
        salePrice.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        discount.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        voucherValidity.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        // writeStringList records a null list separately from an empty one, and
        // createStringArrayList restores it as null.
        dest.writeStringList(components)
        dest.writeStringList(about)
        dest.writeStringList(images)
        // Booleans are stored as ints, 1 for true and 0 for false. The reader treats any non-zero
        // value as true.
        dest.writeInt(if (isFormatEvoucherBuyer) 1 else 0)
        dest.writeInt(if (isFormatPhysical) 1 else 0)
        dest.writeInt(if (isFormatPof) 1 else 0)
    }

    /**
     * Mirrors Product.ProductType one to one. The exhaustive when expressions below stop compiling
     * if either enum gains a constant without a matching branch.
     */
    enum class ProductKind {
        SEML,
        SESL,
        MEML,
        ;

        fun toProductType() =
            when (this) {
                SEML -> Product.ProductType.SEML
                SESL -> Product.ProductType.SESL
                MEML -> Product.ProductType.MEML
            }

        companion object {
            fun fromProductType(productType: Product.ProductType) =
                when (productType) {
                    Product.ProductType.SEML -> ProductKind.SEML
                    Product.ProductType.SESL -> ProductKind.SESL
                    Product.ProductType.MEML -> ProductKind.MEML
                }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductDTO> {
            // Reads each field in exactly the order used by writeToParcel. The !! on id and name
            // holds because both are non-null and are always written.
            override fun createFromParcel(parcel: Parcel): ProductDTO =
                ProductDTO(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    type = if (parcel.readInt() == 0) null else ProductKind.valueOf(parcel.readString()!!),
                    description = parcel.readString(),
                    rating = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    reviewsNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                    personCount = parcel.readString(),
                    activityCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    locationName = parcel.readString(),
                    price = PriceDTO.CREATOR.createFromParcel(parcel),
                    salePrice = if (parcel.readInt() == 0) null else PriceDTO.CREATOR.createFromParcel(parcel),
                    discount = if (parcel.readInt() == 0) null else ProductDiscountDTO.CREATOR.createFromParcel(parcel),
                    voucherValidity = if (parcel.readInt() == 0) null else VoucherValidityDTO.CREATOR.createFromParcel(parcel),
                    components = parcel.createStringArrayList(),
                    about = parcel.createStringArrayList(),
                    images = parcel.createStringArrayList(),

                    isFormatEvoucherBuyer = parcel.readInt() != 0,
                    isFormatPhysical = parcel.readInt() != 0,
                    isFormatPof = parcel.readInt() != 0,
                )

            override fun newArray(size: Int): Array<ProductDTO?> = arrayOfNulls(size)
        }

        /**
         * Copies the domain product, converting nullable nested values only when present, so
         * absent ones stay null in the DTO.
         */
        fun fromProduct(product: Product) =
            ProductDTO(
                id = product.id,
                name = product.name,
                type = product.type?.let { ProductKind.fromProductType(it) },
                description = product.description,
                rating = product.rating,
                reviewsNumber = product.reviewsNumber,
                personCount = product.personCount,
                activityCount = product.activityCount,
                locationName = product.locationName,
                price = PriceDTO.fromPrice(product.price),
                salePrice = product.salePrice?.let { PriceDTO.fromPrice(it) },
                discount = product.discount?.let { ProductDiscountDTO.fromDomain(it) },
                voucherValidity = product.voucherValidity?.let { VoucherValidityDTO.fromDomain(it) },
                components = product.components,
                about = product.about,
                images = product.images,

                isFormatEvoucherBuyer = product.isFormatEvoucherBuyer,
                isFormatPhysical = product.isFormatPhysical,
                isFormatPof = product.isFormatPof,
            )
    }
}
