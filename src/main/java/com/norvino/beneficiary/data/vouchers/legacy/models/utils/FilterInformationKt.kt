/*
 * Sorts a nullable filter into three kinds: a text search, a predictive place pick (name,
 * coordinates and radius) or a self-redeem area (coordinates and radius only). From that kind it
 * derives the display text, query text, radius and coordinates. A null filter is never any kind
 * and yields null values, and a text search takes precedence over both place kinds.
 */
package com.norvino.beneficiary.data.vouchers.legacy.models.utils

import location.toCoordinateString
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation

fun FilterInformation?.isSearch() = this != null && (searchTerm.isNullOrBlank().not())

fun FilterInformation?.isPredictive() = this != null && name != null && coordinates != null && radius != null

/**
 * Every predictive filter also passes this check, because it needs only the coordinates and
 * radius.
 */
fun FilterInformation?.isSelfRedeem() = this != null && coordinates != null && radius != null

fun FilterInformation?.getDisplayText() =
    if (this == null) null else if (isSearch()) searchTerm else if (isPredictive()) name else null

/**
 * A self-redeem filter that is not a search still returns searchTerm, so the result can be null or
 * blank in that branch.
 */
fun FilterInformation?.getQueryText() =
    if (this == null) null else if (isSearch()) searchTerm else if (isSelfRedeem()) searchTerm else null

fun FilterInformation?.getRadius() =
    if (this == null) null
    else if (isPredictive() && radius != null) radius else if (isSelfRedeem() && radius != null) radius else null

/**
 * Self-redeem is not checked here, so a filter with coordinates and radius but no name and no
 * search term counts as empty.
 */
fun FilterInformation?.isEmpty() = this == null || (!isSearch() && !isPredictive())

fun FilterInformation?.getCoordinates() =
    if (this != null && (isPredictive() || isSelfRedeem())) coordinates?.toCoordinateString() else null
