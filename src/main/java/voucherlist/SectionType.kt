/*
 * Voucher list sections, each holding an optional title string resource; NONE has none, so callers
 * reading title must handle null.
 */
package voucherlist

import androidx.annotation.StringRes
import app.resources.StringResources

enum class SectionType(@StringRes val title: Int?) {
    NONE(null),

    UPCOMING(StringResources.homepage_section_title_upcoming),

    ACTIVE(StringResources.homepage_section_title_active),

    REDEEMED(StringResources.homepage_section_title_redeemed),

    EXPIRED(StringResources.homepage_section_title_expired),

    INACTIVE(StringResources.homepage_section_title_inactive);

    companion object {}
}
