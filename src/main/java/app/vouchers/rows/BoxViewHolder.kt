/*
 * Renders one box voucher row and turns taps on it into ItemType events pushed into the shared
 * subject. The click streams are wired once in the constructor. bind fills the voucher label, the
 * formatted expiry date and the loading indicator, then hands off to applyBoxState. applyBoxState
 * picks a layout variant from the box status and sets the ignoreClicks flag that the row click
 * stream reads. A holder can be bound to different rows over time, so each branch sets the
 * visibility of the views it controls rather than relying on the previous binding.
 */
package app.vouchers.rows

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.info.BoxInfo
import app.resources.Color2
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.StringResources
import app.rx.throttleFirst2
import app.voucher2.isAwaitingSetup
import app.voucher2.isConfirmed
import app.voucher2.isExpired
import app.voucher2.isInactive
import app.voucher2.isReadyForUse
import app.voucher2.isUnassigned
import textformat.toStyledText
import com.bumptech.glide.request.RequestOptions
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.bindThrottledTouch
import com.norvino.beneficiary.common_ui.utils.clicks
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.setInvisibleUnless
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import ui.binding.inflate
import io.reactivex.subjects.Subject

internal class BoxViewHolder(itemView: View, subject: Subject<ItemType>)
    : BaseViewHolder(itemView, subject) {

    // Set while the box is in a state whose row must not react to clicks
    private var ignoreClicks = false
    private val image: ImageView = itemView.findViewById(ResourceIds.rv_box_active_image)
    private val title: TextView = itemView.findViewById(ResourceIds.rv_box_active_title)
    private val voucherText: TextView = itemView.findViewById(ResourceIds.rv_box_active_voucher)
    private val dateText: TextView = itemView.findViewById(ResourceIds.rv_box_active_date)

    private val voucherLabel = itemView.findViewById<TextView>(ResourceIds.rv_box_active_voucher_label)
    private val errorIcon: ImageView = itemView.findViewById(ResourceIds.rv_box_active_error_icon)

    private val loadingGroup: Group = itemView.findViewById(ResourceIds.rv_box_active_loading_group)
    private val markText: TextView = itemView.findViewById(ResourceIds.rv_box_active_mark)
    private val seeDetailsText: TextView = itemView.findViewById(ResourceIds.rv_box_active_view_details)
    private val findExperiencesText: TextView = itemView.findViewById(ResourceIds.rv_box_active_find_your_experiences)
    private val moreImage: ImageView = itemView.findViewById(ResourceIds.rv_box_active_more_image)
    private val separator: View = itemView.findViewById(ResourceIds.rv_box_active_vertical_separator)

    init {
        // Wiring happens once per holder, not per bind, so every handler reads adapterPosition at
        // tap time instead of capturing a row.
        setupClicks()
    }

    private fun setupClicks() {
        // The ignoreClicks filter runs before the throttle, so a blocked tap never reaches
        // throttleFirst2; allowed taps emit ActivityRowClick with the current position.
        itemView.clicks()
            .filter { !ignoreClicks }
            .throttleFirst2()
            .subscribe(
                {
                    subject.onNext(ActivityRowClick(adapterPosition))
                },
                {
                    // Errors are only logged; under Rx rules an error ends this subscription, so
                    // no further row taps would be emitted.
                    Logger.logDebugWithThrowable("BoxViewHolder", "itemView.clicks()", it)
                }
            )

        // Unlike the row itself, this tap is not gated by ignoreClicks; whether it can be used
        // depends only on the visibility set in applyBoxState.
        moreImage.bindThrottledTouch(
            actionSuccess = {
                subject.onNext(ErrorAction(adapterPosition))
            },
            actionError = {
                Logger.logDebugWithThrowable("BoxViewHolder", "moreImage.clicks()", it)
            }
        )

        // EmptyAction carries no position, so whoever handles it cannot tell which row was tapped.
        seeDetailsText.bindThrottledTouch(
            actionSuccess = {
                subject.onNext(EmptyAction)
            },
            actionError = {
                Logger.logDebugWithThrowable("BoxViewHolder", "seeDetails.clicks()", it)
            }
        )
    }

    private fun bindBox(row: BoxInfo) {
        val context = itemView.context
        val box = row.box

        // Falls back to the device locale when the row carries none, and the same locale drives
        // both parsing and display.
        val locale = row.locale ?: Locale.getDefault()
        // Matches the yyyy-MM-dd text that LocalDate.toString produces for four-digit years, which
        // is what the expiry round trip below feeds it.
        val originalFmt = SimpleDateFormat("yyyy-MM-dd",locale)
        // Short style gives the locale's compact numeric form, e.g. month/day/two-digit year in a
        // US locale.
        val targetFmt = DateFormat.getDateInstance(DateFormat.SHORT, locale)

        // voucher
        voucherLabel.text = context.getString(StringResources.voucher_n).toStyledText(value = box.voucherId)
        voucherText.text = box.voucherId
        // Keeps the Box on the voucher view so it travels with that view after binding.
        voucherText.tag = box

        // date
        val fmtDate = box.expirationDate?.let {
            // Round trip: expirationDate becomes a LocalDate, is printed as yyyy-MM-dd, parsed
            // back into a Date at midnight by originalFmt, then reformatted in the short locale
            // style.
            targetFmt.format(originalFmt.parse(it.toLocalDate().toString()))
        } ?: "&ndash;"

        // A null expiry date skips the formatting and shows the fallback string instead.
        dateText.text = fmtDate

        // progress bar
        loadingGroup.setGoneUnless(row.isLoading)

        // showHeader arrives as isShown, and only the unassigned branch reads it.
        applyBoxState(row.box, context,row.showHeader)
    }

    /**
     * Branches are tested top to bottom and the first matching predicate wins, so a box that
     * satisfies several gets the earliest branch. If none matches, only the title and the default
     * mark tint are applied and every other view keeps its previous state.
     */
    private fun applyBoxState(box: Box, context: Context, isShown: Boolean) {
        // The awaiting-setup, inactive and expired branches keep this default tint.
        var color = Color2.boxMarkDefaultColor
        title.text = box.name

        when {

            // The unassigned row hides the more/separator/find controls (invisible, so they keep
            // their space), shows the error icon and an error mark, replaces the title and image
            // with generic ones, and blocks row taps.
            isUnassigned(box) -> {

                findExperiencesText.let {
                    it.setInvisibleUnless(false)
                }
                moreImage.let {
                    it.setInvisibleUnless(false)
                }
                separator.let {
                    it.setInvisibleUnless(false)
                }

                seeDetailsText.setGoneUnless(true)
                // See-details is tappable only when the header is shown; no other branch sets this
                // enabled state.
                seeDetailsText.isEnabled=isShown

                errorIcon.setGoneUnless(true)
                markText.setGoneUnless(true)
                markText.text = context.getText(StringResources.error_title)
                color = Color2.colorError

                title.text = itemView.context.getString(StringResources.homepage_unavailable_boxes_title)
                ImageLoader.loadResource(
                    DrawableIds.ic_box_placeholder,
                    this.image
                )
                ignoreClicks = true
            }

            // Ready-for-use rows show a "redeemed" mark in the info color with the more menu
            // available, and row taps are blocked.
            isReadyForUse(box) -> {

                findExperiencesText.let {
                    it.setInvisibleUnless(false)
                }

                moreImage.let {
                    it.setInvisibleUnless(true)
                }
                separator.let {
                    it.setInvisibleUnless(true)
                }

                seeDetailsText.setGoneUnless(false)
                errorIcon.setGoneUnless(false)
                markText.setGoneUnless(true)
                markText.text = context.getText(StringResources.redeemed)
                color = Color2.colorInfoPlus
                loadBoxImage(box)
                ignoreClicks = true
            }

            // Same layout as the ready-for-use branch, but the mark reads "reserved".
            isConfirmed(box) -> {

                findExperiencesText.let {
                    it.setInvisibleUnless(false)
                }

                moreImage.let {
                    it.setInvisibleUnless(true)
                }
                separator.let {
                    it.setInvisibleUnless(true)
                }
                seeDetailsText.setGoneUnless(false)
                errorIcon.setGoneUnless(false)
                markText.setGoneUnless(true)
                markText.text = context.getText(StringResources.reserved)
                color = Color2.colorInfoPlus
                loadBoxImage(box)
                ignoreClicks = true
            }

            // This is the only branch that shows find-experiences, hides the mark and lets row
            // taps through; markText.text is left unchanged because the mark is gone.
            isAwaitingSetup(box) -> {

                findExperiencesText.let {
                    it.setInvisibleUnless(true)
                }

                moreImage.let {
                    it.setInvisibleUnless(true)
                }
                separator.let {
                    it.setInvisibleUnless(true)
                }

                seeDetailsText.setGoneUnless(false)
                errorIcon.setGoneUnless(false)
                markText.setGoneUnless(false)
                loadBoxImage(box)
                ignoreClicks = false
            }

            // Inactive rows keep the default mark tint.
            isInactive(box) -> {

                findExperiencesText.let {
                    it.setInvisibleUnless(false)
                }
                moreImage.let {
                    it.setInvisibleUnless(true)
                }
                separator.let {
                    it.setInvisibleUnless(true)
                }
                seeDetailsText.setGoneUnless(false)
                errorIcon.setGoneUnless(false)
                markText.setGoneUnless(true)
                markText.text = context.getText(StringResources.inactive)
                loadBoxImage(box)
                ignoreClicks = true
            }

            // Expired rows also keep the default mark tint and block row taps.
            isExpired(box) -> {

                findExperiencesText.let {
                    it.setInvisibleUnless(false)
                }

                moreImage.let {
                    it.setInvisibleUnless(true)
                }
                separator.let {
                    it.setInvisibleUnless(true)
                }
                seeDetailsText.setGoneUnless(false)
                markText.setGoneUnless(true)
                errorIcon.setGoneUnless(false)
                markText.text = context.getText(StringResources.expired)
                loadBoxImage(box)
                ignoreClicks = true
            }
        }

        // Applied after the when, so every path, including the no-match case, tints the mark with
        // the chosen color.
        ViewCompat.setBackgroundTintList(markText, ContextCompat.getColorStateList(context, color))
    }

    /**
     * The placeholder shows while loading and on failure; a box without mainImage passes a null
     * URL to the loader.
     */
    private fun loadBoxImage(box: Box) {
        val options =
            RequestOptions()
                .placeholder(DrawableIds.ic_box_placeholder)
                .error(DrawableIds.ic_box_placeholder)

        ImageLoader.loadUrlDefault(
            box.mainImage?.getSizedUrl(ItemImage.ImageSize.BOX_THUMBNAIL),
            this.image,
            options
        )
    }

    /**
     * This is the public entry point the adapter calls; all the work happens in bindBox.
     */
    fun bind(row: BoxInfo) {
        bindBox(row)
    }

    companion object BoxViewHolderFactory {
        /**
         * Inflates rv_box_row against the parent and shares the adapter's subject with the new
         * holder.
         */
        fun create(parentView: ViewGroup, subject: Subject<ItemType>): BoxViewHolder {
            return BoxViewHolder(
                parentView.inflate(LayoutResources.rv_box_row),
                subject
            )
        }
    }
}
