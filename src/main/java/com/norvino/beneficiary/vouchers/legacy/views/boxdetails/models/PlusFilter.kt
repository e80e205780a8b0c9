/*
 * Names the two filter values, ALL and PLUS.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models

enum class PlusFilter {
    ALL, PLUS
}
