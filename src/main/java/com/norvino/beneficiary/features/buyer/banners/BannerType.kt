/*
 * Lists the kinds of promotional banner; free shipping is the only one.
 */
package com.norvino.beneficiary.features.buyer.banners

enum class BannerType {
    FREE_SHIPPING
}
