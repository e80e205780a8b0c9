/*
 * Converts legacy voucher model values (experiences, prices, statuses, review sort orders,
 * experience lists and per-date availability maps) to JSON text and back, so that Room can store
 * them in single columns. Each value type has an encoder and a decoder, and Room picks which one
 * to run from the parameter and return types. Every method builds a fresh Moshi adapter from a
 * shared instance in MoshiProvider, so the class keeps no state of its own. A null column is
 * handled per type: it becomes null, a default LocalPrice, an empty list or an empty map.
 */
package com.norvino.beneficiary.data.vouchers.legacy.persistency.converters

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BoxBookingDetails
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Experience
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ReviewSortOrder
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import moshi.MoshiProvider
import org.threeten.bp.LocalDate

/**
 * Room creates this converter class itself, so it keeps its no-argument constructor and holds no
 * fields.
 */
class LegacyVouchersConverters {

    @TypeConverter
    fun experienceToString(bookingStatus: Experience): String {
        // The anonymous TypeToken subclass is only used to capture the full generic
        // java.lang.reflect.Type; the Gson library does no serialisation here.
        val type = object : TypeToken<Experience>() {}.type
        // Experience goes through basicMoshi and not apiMoshi, so stringToExperience must use the
        // same instance or values written here may not read back.
        val jsonAdapter = MoshiProvider.basicMoshi.adapter<Experience>(type)
        return jsonAdapter.toJson(bookingStatus)
    }

    @TypeConverter
    fun stringToExperience(bookingStatusString: String?): Experience? {
        val type = object : TypeToken<Experience>() {}.type
        val jsonAdapter = MoshiProvider.basicMoshi.adapter<Experience>(type)
        return bookingStatusString?.let {
            jsonAdapter.fromJson(it)
        }
    }


    @TypeConverter
    fun priceToString(localPrice: LocalPrice): String {
        val type = object : TypeToken<LocalPrice>() {}.type
        val jsonAdapter = MoshiProvider.apiMoshi.adapter<LocalPrice>(type)
        return jsonAdapter.toJson(localPrice)
    }

    /**
     * Unlike the other decoders, this returns a non-null LocalPrice, so a price column that is
     * NULL still yields a usable object.
     */
    @TypeConverter
    fun stringToPrice(localPriceString: String?): LocalPrice {
        val type = object : TypeToken<LocalPrice>() {}.type
        val jsonAdapter = MoshiProvider.apiMoshi.adapter<LocalPrice>(type)
        // If the column is null, or the adapter's fromJson gives null, the elvis operator falls
        // back to a default-constructed LocalPrice().
        return localPriceString?.let {
            jsonAdapter.fromJson(it)
        } ?: LocalPrice()
    }

    @TypeConverter
    fun statusToString(status: Box.BoxStatus): String {
        val type = object : TypeToken<Box.BoxStatus>() {}.type
        val jsonAdapter = MoshiProvider.apiMoshi.adapter<Box.BoxStatus>(type)
        return jsonAdapter.toJson(status)
    }

    @TypeConverter
    fun stringToStatus(statusString: String?): Box.BoxStatus? {
        val type = object : TypeToken<Box.BoxStatus>() {}.type
        val jsonAdapter = MoshiProvider.apiMoshi.adapter<Box.BoxStatus>(type)
        return statusString?.let {
            jsonAdapter.fromJson(it)
        }
    }

    /**
     * This is the only encoder that accepts null, and it writes a NULL column instead of JSON
     * text, so an absent booking status is kept as absent.
     */
    @TypeConverter
    fun bookingStatusToString(bookingStatus: BoxBookingDetails.BookingStatus?): String? {
        val type = object : TypeToken<BoxBookingDetails.BookingStatus>() {}.type
        val jsonAdapter = MoshiProvider.apiMoshi.adapter<BoxBookingDetails.BookingStatus>(type)
        return bookingStatus?.let {
            jsonAdapter.toJson(it)
        }
    }

    @TypeConverter
    fun stringToBookingStatus(bookingStatusString: String?): BoxBookingDetails.BookingStatus? {
        val type = object : TypeToken<BoxBookingDetails.BookingStatus>() {}.type
        val jsonAdapter = MoshiProvider.apiMoshi.adapter<BoxBookingDetails.BookingStatus>(type)
        return bookingStatusString?.let {
            jsonAdapter.fromJson(it)
        }
    }

    @TypeConverter
    fun reviewSortTypeToString(reviewSortType: ReviewSortOrder): String {
        val type = object : TypeToken<ReviewSortOrder>() {}.type
        val jsonAdapter = MoshiProvider.apiMoshi.adapter<ReviewSortOrder>(type)
        return jsonAdapter.toJson(reviewSortType)
    }

    @TypeConverter
    fun stringToReviewSortType(reviewSortTypeString: String?): ReviewSortOrder? {
        val type = object : TypeToken<ReviewSortOrder>() {}.type
        val jsonAdapter = MoshiProvider.apiMoshi.adapter<ReviewSortOrder>(type)
        return reviewSortTypeString?.let {
            jsonAdapter.fromJson(it)
        }
    }

    /**
     * This list is encoded with apiMoshi while a single Experience uses basicMoshi, so stored
     * lists and stored single values may differ in format.
     */
    @TypeConverter
    fun listOfLocalExperienceToString(listOfLocalExperience : List<Experience>): String {
        val type = object : TypeToken<List<Experience>>() {}.type
        val jsonAdapter = MoshiProvider.apiMoshi.adapter<List<Experience>>(type)
        return jsonAdapter.toJson(listOfLocalExperience)

    }

    @TypeConverter
    fun stringToListOfLocalExperience(listOfLocalExperienceString : String?): List<Experience> {
        val type = object : TypeToken<List<Experience>>() {}.type
        val jsonAdapter = MoshiProvider.apiMoshi.adapter<List<Experience>>(type)
        // A null column, or a null from fromJson, becomes emptyList(), so callers never receive a
        // null list.
        return listOfLocalExperienceString?.let {
            jsonAdapter.fromJson(it)
        } ?: emptyList()
    }

    /**
     * The whole map is written as one JSON object, so a map with, for example, 30 dates is stored
     * as a single string in one column.
     */
    @TypeConverter
    fun availabilityMapToString(availabilityMap: Map<LocalDate, DateAvailability>?): String {
        val type = object : TypeToken<Map<LocalDate, DateAvailability>>() {}.type
        val jsonAdapter = MoshiProvider.apiMoshi.adapter<Map<LocalDate, DateAvailability>>(type)
        return jsonAdapter.toJson(availabilityMap)
    }

    @TypeConverter
    fun stringToAvailabilityMap(availabilityMapString: String?): Map<LocalDate, DateAvailability> {
        val type = object : TypeToken<Map<LocalDate, DateAvailability>>() {}.type
        val jsonAdapter = MoshiProvider.apiMoshi.adapter<Map<LocalDate, DateAvailability>>(type)
        return availabilityMapString?.let {
            // Map keys are LocalDate values. JSON object keys are strings, so this relies on apiMoshi
            // being able to convert LocalDate to and from a key string.
            jsonAdapter
                .fromJson(it)
        } ?: emptyMap()
    }
}
