/*
 * Base for rows tied to a VoucherSection header; it keeps identity equality.
 */
package app.info

import app.vouchers.ui.VoucherSection

open class HeaderedInfo(val headerType: VoucherSection) : ListItemInfo {
    override var headerIndex: Int = 0
}
