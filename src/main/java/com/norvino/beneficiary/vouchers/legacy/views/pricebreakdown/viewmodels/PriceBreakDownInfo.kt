/*
 * Defines the sealed family of price breakdown list items: included nights, extra nights, a plus
 * exchange price and a total. Each subclass fixes its headerIndex through the parent constructor,
 * from 0 to 3 in declaration order. Each subclass implements Parcelable by hand: writeToParcel
 * writes its fields in a fixed order, and a private creator exposed as CREATOR reads them back in
 * that same order. Prices travel as nested Parcelables and dates through Java serialization.
 * PriceBreakdownState calls writeToParcel on these items directly and rebuilds them through each
 * CREATOR.
 */
package com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.viewmodels

import android.os.Parcel
import android.os.Parcelable
import app.info.ListItemInfo
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import org.threeten.bp.LocalDateTime

/**
 * headerIndex comes only from the constructor argument, so every instance of a subclass shares the
 * same index. Included nights are 0, extra nights 1, plus 2 and total 3.
 */
sealed class PriceBreakDownInfo(override val headerIndex: Int) : ListItemInfo, Parcelable {

    class IncludedNightsInfo(
        val numberOfIncludedNights: Int,
        val startDate: LocalDateTime,
        val endDate: LocalDateTime,
        val price: LocalPrice
    ) :
        PriceBreakDownInfo(0) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The parcel order is count, start date, end date, price; IncludedNightsInfoCreator
            // reads exactly this sequence.
            out.writeInt(numberOfIncludedNights)
            // Dates go through Java serialization, so LocalDateTime must stay Serializable and
            // readSerializable must get the same type back.
            out.writeSerializable(startDate)
            out.writeSerializable(endDate)
            // writeParcelable records the LocalPrice class name before its fields, so the reader
            // needs a class loader that can resolve it.
            out.writeParcelable(price, flags)
        }

        private class IncludedNightsInfoCreator : Parcelable.Creator<IncludedNightsInfo> {
            /**
             * The casts throw ClassCastException if the serialized objects are not LocalDateTime,
             * and !! throws if the price reads back as null.
             */
            override fun createFromParcel(parcel: Parcel) = IncludedNightsInfo(
                parcel.readInt(),
                parcel.readSerializable() as LocalDateTime,
                parcel.readSerializable() as LocalDateTime,
                parcel.readParcelable(IncludedNightsInfo::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<IncludedNightsInfo?>(size)
        }


        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IncludedNightsInfo> = IncludedNightsInfoCreator()
        }
    }

    /**
     * Uses the same field layout and parcel order as IncludedNightsInfo. Only the headerIndex
     * value, 1, and the name of the count field differ.
     */
    class ExtraNightsInfo(
        val numberOfExtraNights: Int,
        val startDate: LocalDateTime,
        val endDate: LocalDateTime,
        val price: LocalPrice
    ) :
        PriceBreakDownInfo(1) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(numberOfExtraNights)
            out.writeSerializable(startDate)
            out.writeSerializable(endDate)
            out.writeParcelable(price, flags)
        }

        private class ExtraNightsInfoCreator : Parcelable.Creator<ExtraNightsInfo> {
            override fun createFromParcel(parcel: Parcel) = ExtraNightsInfo(
                parcel.readInt(),
                parcel.readSerializable() as LocalDateTime,
                parcel.readSerializable() as LocalDateTime,
                parcel.readParcelable(ExtraNightsInfo::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<ExtraNightsInfo?>(size)
        }


        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ExtraNightsInfo> = ExtraNightsInfoCreator()
        }
    }

    /**
     * Parcels only its price, so its whole parcel content is one nested Parcelable.
     */
    class PlusInfo(val plusExchangePrice : LocalPrice) : PriceBreakDownInfo(2) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(plusExchangePrice, flags)
        }

        private class PlusInfoCreator : Parcelable.Creator<PlusInfo> {
            override fun createFromParcel(parcel: Parcel) = PlusInfo(
                parcel.readParcelable(PlusInfo::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<PlusInfo?>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PlusInfo> = PlusInfoCreator()
        }

    }

    /**
     * numberOfPeople is kept as text while the nights total is an Int. The parcel order is price,
     * people, nights.
     */
    class TotalInfo(
        val totalPrice: LocalPrice,
        val numberOfPeople: String,
        val numberOfTotalNights: Int
    ) : PriceBreakDownInfo(3) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(totalPrice, flags)
            out.writeString(numberOfPeople)
            out.writeInt(numberOfTotalNights)
        }

        private class TotalInfoCreator : Parcelable.Creator<TotalInfo> {
            /**
             * readString()!! rejects a null people value, which cannot come from writing the
             * non-null field in a matching parcel.
             */
            override fun createFromParcel(parcel: Parcel) = TotalInfo(
                parcel.readParcelable(TotalInfo::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<TotalInfo?>(size)
        }


        companion object {
            /**
             * Each subclass declares its own CREATOR because Android looks one up on the concrete
             * class, not on the sealed parent.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<TotalInfo> = TotalInfoCreator()
        }
    }
}
