/*
 * Holds a title and message pair for a success notice.
 */
package com.norvino.beneficiary.data.vouchers.legacy.models

data class SuccessContainer(val title : String, val message : String) {
}
