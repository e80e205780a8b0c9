/*
 * Builds a map point and comma-separated address strings at several levels of detail for a
 * nullable partner. A null partner gives an empty string, and each part is joined through
 * appendWithSeparator with ", ".
 */
package com.norvino.beneficiary.data.vouchers.legacy.models.utils

import app.util.appendWithSeparator
import com.google.android.gms.maps.model.LatLng
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner

/**
 * A null partner or a missing latitude or longitude falls back to 0.0, so the marker lands at (0,
 * 0) instead of the call failing.
 */
fun Partner?.getMapCoordinates() = LatLng(this?.latitude?.toDouble() ?: 0.0, this?.longitude?.toDouble() ?: 0.0)

fun Partner?.getFullAddress() = this?.run {
    // Only the full form starts with the partner name. It and getAddress are the forms that
    // include the postal code.
    StringBuilder().appendWithSeparator(name, ", ").appendWithSeparator(address, ", ").appendWithSeparator(city, ", ")
        .appendWithSeparator(postalCode, ", ").appendWithSeparator(regionName, ", ").toString()
} ?: ""

fun Partner?.getShortAddress() = this?.run {
    StringBuilder().appendWithSeparator(address, ", ").appendWithSeparator(city, ", ").appendWithSeparator(regionName, ", ")
        .toString()
} ?: ""

fun Partner?.getAddress() = this?.run {
    StringBuilder().appendWithSeparator(address, ", ").appendWithSeparator(city, ", ").appendWithSeparator(postalCode, ", ")
        .appendWithSeparator(regionName, ", ").toString()
} ?: ""

fun Partner?.getRegion() = this?.run {
    StringBuilder().appendWithSeparator(city, ", ").appendWithSeparator(regionName, ", ").toString()
} ?: ""
