/*
 * Binds one purchasable product row in the voucher list: colors, texts, an image and margins all
 * come from a BuyProduct. The buy button's look depends on whether the info is marked connected.
 * bind applies each piece in turn, and any color string that fails to parse falls back to the
 * colorPrimary resource. Because holders are recycled, each bind rewrites all of these properties
 * and click listeners so nothing from an earlier product survives.
 */
package voucher.list

import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.Color2
import app.resources.DimenIds
import app.resources.DrawableIds
import app.ui.createColorStateList
import app.ui.createStateListDrawable
import app.ui.binding.VouchersListBuyProductRowBinding
import app.util3.spannedWithLineBreaks
import app.util4.clampNonNegative
import com.bumptech.glide.request.RequestOptions
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.domain.vouchers.model.BuyProduct
import voucherlist.BuyBoxInfo

class BuyBoxViewHolder(
    private val binding: VouchersListBuyProductRowBinding,
    private val clickListener: (BuyProduct) -> Unit,
) : RecyclerView.ViewHolder(binding.rootView) {

    private fun setBackgroundColor(product: BuyProduct) {
        binding.rootView.setBackgroundColor(product.backgroundColor.parseColorOr(Color2.colorPrimary))
    }

    private fun setTitleColor(product: BuyProduct) {
        binding.buyProductTitle.setTextColor(product.textColor.parseColorOr(Color2.colorPrimary))
    }

    private fun setTitleText(product: BuyProduct) {
        binding.buyProductTitle.text = product.text.spannedWithLineBreaks
    }

    private fun setBackgroundTint(product: BuyProduct) {
        binding.buyProductButton.backgroundTintList = product.buttonBackgroundColor
            .parseColorOr(Color2.colorPrimary)
            .let { createColorStateList(it) }
    }

    /**
     * With displayButtonBorder the foreground is a state list built from button_secondary_enabled
     * that is transparent when disabled. Without it the foreground is transparent in every state.
     */
    private fun setButtonForeground(product: BuyProduct, isConnected: Boolean) {
        val foregroundColor = product.buttonForegroundColor.parseColorOr(Color2.colorPrimary)
        binding.buyProductButton.foreground = when {
            product.displayButtonBorder -> DrawableIds.button_secondary_enabled.let {
                createStateListDrawable(
                    binding.rootView.context,
                    it,
                    disabledDrawable = android.R.color.transparent
                )
            }

            else -> createStateListDrawable(binding.rootView.context, android.R.color.transparent)
        }

        // Alpha 85 of 255 leaves about a third of full opacity, dimming the border while
        // disconnected; 255 is fully opaque.
        binding.buyProductButton.foregroundTintList = foregroundColor
            .let { createColorStateList(it) }
            .withAlpha(if (isConnected) 255 else 85)
    }

    private fun setButtonTextColor(product: BuyProduct, isConnected: Boolean) {
        // Uses the same color and alpha rule as the button foreground, so text and border dim
        // together.
        binding.buyProductButton.setTextColor(
            product.buttonForegroundColor
                .parseColorOr(Color2.colorPrimary)
                .let { createColorStateList(it) }
                .withAlpha(if (isConnected) 255 else 85)
        )
    }

    private fun setButtonText(product: BuyProduct) {
        binding.buyProductButton.text = product.buttonText.spannedWithLineBreaks
    }

    /**
     * An empty URL shows the local gift icon. Otherwise the square pixel size is appended to the
     * URL with no separator, so a 120 px size adds 120x120, and Glide is also told to override to
     * that size.
     */
    private fun loadImage(product: BuyProduct) {
        if (product.imageUrl.isEmpty()) {
            Log.v(TAG, "Invalid image ${product.imageUrl} showing box")
            binding.buyProductImage.setImageResource(DrawableIds.ic_gift_icon_changed)
        } else {

            val desiredSize = itemView.context.resources.getDimensionPixelSize(DimenIds.buy_box_image_size)
            val options = RequestOptions()
                .placeholder(DrawableIds.ic_img_placeholder)
                .override(desiredSize)
                .error(DrawableIds.ic_img_placeholder)

            val url = "${product.imageUrl}${desiredSize}x$desiredSize"
            Log.v(TAG, "Requesting $url")

            ImageLoader.loadUrlDefault(url, binding.buyProductImage, options)
        }
    }

    /**
     * Converts dp to whole pixels after clampNonNegative. At density 2.0, 16 dp gives 32 px, and
     * at 1.5, 5 dp gives 7.5, which is truncated to 7.
     */
    private fun dpToPixels(dp: Int) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.clampNonNegative().toFloat(),
        itemView.context.resources.displayMetrics
    ).toInt()

    /**
     * Cloning the root's current constraints keeps every connection not set here. Title and button
     * share the left margin, the image takes the right margin, and title and button end at the
     * image's start, separated by the center margin.
     */
    private fun applyConstraints(product: BuyProduct) {
        ConstraintSet().apply {
            clone(binding.rootView)

            dpToPixels(product.marginLeft).let {
                connect(binding.buyProductTitle.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, it)
                connect(binding.buyProductButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, it)
            }

            dpToPixels(product.marginRight).let {
                connect(binding.buyProductImage.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, it)
            }

            dpToPixels(product.marginCenter).let {
                connect(binding.buyProductTitle.id, ConstraintSet.END, binding.buyProductImage.id, ConstraintSet.START, it)
                connect(binding.buyProductButton.id, ConstraintSet.END, binding.buyProductImage.id, ConstraintSet.START, it)
            }
        }.applyTo(binding.rootView)
    }

    fun bind(info: BuyBoxInfo) {
        val product = info.product

        setBackgroundColor(product)
        setTitleColor(product)
        setTitleText(product)
        setBackgroundTint(product)
        setButtonForeground(product, info.isConnected)
        setButtonTextColor(product, info.isConnected)
        setButtonText(product)
        loadImage(product)
        applyConstraints(product)

        // Only the button is disabled while disconnected; the row itself keeps its click listener
        // below and still reports taps.
        binding.buyProductButton.isEnabled = info.isConnected

        itemView.setOnClickListener { clickListener(product) }
        binding.buyProductButton.setOnClickListener { clickListener(product) }
    }

    /**
     * Color.parseColor throws on text it can't read, such as blue-ish, and runCatching turns that
     * into the resource color; #FF0000 parses to opaque red.
     */
    private fun String.parseColorOr(@ColorRes colorRes: Int) = runCatching { Color.parseColor(this) }
        .getOrElse { ContextCompat.getColor(itemView.context, colorRes) }

    companion object Factory {
        private const val TAG = "BuyBoxViewHolder"
        /**
         * attachToRoot is false because RecyclerView attaches the row itself when it lays it out.
         */
        fun create(parentView: ViewGroup, clickListener: (BuyProduct) -> Unit) = LayoutInflater.from(parentView.context)
            .let { VouchersListBuyProductRowBinding.inflate(it, parentView, false) }
            .let { BuyBoxViewHolder(it, clickListener) }
    }
}
