/*
 * A Throwable whose message reports the voucherId with its productId and boxType, and either of
 * those may print as null.
 */
package app.voucher3

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box

class InvalidBoxException(voucherId: String, productId: String?, boxType: Box.BoxType?) : Throwable("Invalid productId($productId) or boxType($boxType) for voucherId($voucherId)")
