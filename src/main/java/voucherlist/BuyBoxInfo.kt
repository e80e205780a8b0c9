package voucherlist

import com.norvino.beneficiary.domain.vouchers.model.BuyProduct

/**
 * Equality still compares both product and connection state.
 */
data class BuyBoxInfo(val product: BuyProduct, val isConnected: Boolean) : ListItem {

    // Only the connection state contributes to the hash code
    override fun hashCode(): Int = isConnected.hashCode()
}
