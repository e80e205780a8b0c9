/*
 * Converts product details from two API models into LocalProductDetails, copying the scalar fields
 * unchanged. Both mappers take the same steps.
 */
@file:JvmName("LocalProductDetailsKt")

package com.norvino.beneficiary.data.vouchers.legacy.models.box

import com.norvino.beneficiary.api.model.ProductDetailsByVoucher
import com.norvino.beneficiary.api.model.VoucherDetailsProduct
import data.image.mapper.toLocalImage
import app.mapper.toLocalCountry
import app.mapper.toLocalUniverse

/**
 * Images, universe and countries each go through their own converters, applied to each list
 * element. A missing list or universe stays null rather than becoming empty.
 */
public fun ProductDetailsByVoucher.toLocalProductDetails(): LocalProductDetails = LocalProductDetails(
    id = id,
    name = name,
    description = description,
    isReservable = isReservable,
    isMixed = isMixed,
    isExchangeOnly = isExchangeOnly,
    customType = customType,
    images = images?.map { it.toLocalImage() },
    universe = universe?.toLocalUniverse(),
    countries = countries?.map { it.toLocalCountry() }
)

/**
 * The same mapping for the product of a bundle's voucher details, which carries the same fields.
 */
public fun VoucherDetailsProduct.toLocalProductDetails(): LocalProductDetails = LocalProductDetails(
    id = id,
    name = name,
    description = description,
    isReservable = isReservable,
    isMixed = isMixed,
    isExchangeOnly = isExchangeOnly,
    customType = customType,
    images = images?.map { it.toLocalImage() },
    universe = universe?.toLocalUniverse(),
    countries = countries?.map { it.toLocalCountry() }
)
