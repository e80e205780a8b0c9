/*
 * Binds a buy box row. bind takes a BuyBoxInfo and styles the background, title, button, image and
 * margins from its BuyProduct. Each colour string is parsed with a fallback to colorPrimary. The
 * connection flag decides whether the button is enabled and whether its text and foreground are
 * drawn at alpha 255 or 85. Clicks are wired once in init through bindThrottledTouch. Each tap
 * that passes emits ShopNowAction on the shared subject, and click errors are only logged.
 */
package app.vouchers.rows

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.bindThrottledTouch
import com.norvino.beneficiary.domain.vouchers.model.BuyProduct
import app.ui.createColorStateList
import app.ui.createStateListDrawable
import io.reactivex.subjects.Subject
import app.util3.spannedWithLineBreaks
import app.info.BuyBoxInfo
import app.util4.clampNonNegative
import app.resources.Color2
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import ui.binding.inflate

class BuyBoxViewHolder(

    itemView: View,
    subject: Subject<ItemType>

) : BaseViewHolder(itemView, subject) {

    /**
     * The !! makes building the holder fail at once if the inflated layout lacks any of these ids.
     */
    private val layout = itemView.findViewById<ConstraintLayout>(ResourceIds.rv_buy_box_constraint)!!
    private val titleView = itemView.findViewById<TextView>(ResourceIds.rv_buy_box_title)!!
    private val buyButton = itemView.findViewById<Button>(ResourceIds.rv_buy_box_button)!!
    private val image = itemView.findViewById<ImageView>(ResourceIds.rv_buy_box_image)!!

    companion object {
        fun create(

            parentView: ViewGroup,
            subject: Subject<ItemType>

        ) = BuyBoxViewHolder(
            itemView = parentView.inflate(LayoutResources.rv_buy_box),
            subject = subject
        )
    }

    /**
     * bind never wires clicks, so binding a recycled row again adds no extra listener.
     */
    init {
        setupClicks()
    }

    /**
     * Converts dp to pixels with the device density, after passing the value through
     * clampNonNegative. For example, 16 dp at density 2.0 gives 32 px, and 5 dp at density 1.5
     * gives 7.5, which toInt truncates to 7.
     */
    private fun dpToPx(dp: Int): Int {
        val pxClamped = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.clampNonNegative().toFloat(),
            itemView.context.resources.displayMetrics
        )
        return pxClamped.toInt()
    }

    /**
     * The view argument is ignored. Every tap emits the same ShopNowAction singleton, so
     * subscribers cannot tell which row fired it.
     */
    private fun onBuyClicked( view: View) {
        subject.onNext(ShopNowAction)
    }

    private fun logClickError( e: Throwable) {
        Log.e("BuyBoxViewHolder", "shopNow.clicks()", e)
    }

    /**
     * Catches any failure from Color.parseColor, such as a malformed colour string, and uses the
     * colour resource instead. A bad server value then changes only the colour and does not abort
     * the bind.
     */
    private fun parseColorOrDefault( color: String,  @ColorRes fallback: Int) = try {
        Color.parseColor(color)
    } catch (e: Throwable) {
        ContextCompat.getColor(itemView.context, fallback)
    }

    private fun bindBackground( product: BuyProduct) {
        layout.setBackgroundColor(parseColorOrDefault(product.backgroundColor, Color2.colorPrimary))
    }

    private fun bindTitleColor( product: BuyProduct) {
        titleView.setTextColor(parseColorOrDefault(product.textColor, Color2.colorPrimary))
    }

    private fun bindTitleText( product: BuyProduct) {
        titleView.text = product.text.spannedWithLineBreaks
    }

    /**
     * One ColorStateList carries the parsed colour, so every button state gets the same background
     * tint.
     */
    private fun bindButtonTint( product: BuyProduct) {
        val tintColor = parseColorOrDefault(product.buttonBackgroundColor, Color2.colorPrimary)
        buyButton.backgroundTintList = createColorStateList(tintColor)
    }

    /**
     * With a border, the enabled and pressed states draw the secondary button drawable and the
     * disabled state draws transparent. Without a border, only a transparent enabled drawable is
     * passed. Either way, the foreground is tinted with the button foreground colour.
     */
    private fun bindButtonForeground( product: BuyProduct,  connected: Boolean) {
        val tintColor = parseColorOrDefault(product.buttonForegroundColor, Color2.colorPrimary)

        buyButton.apply {
            foreground = if (product.displayButtonBorder) {
                createStateListDrawable(
                    context = this@BuyBoxViewHolder.layout.context,
                    enabledDrawable = DrawableIds.button_secondary_enabled,
                    pressedDrawable = DrawableIds.button_secondary_enabled,
                    disabledDrawable = android.R.color.transparent
                )
            } else {
                createStateListDrawable(
                    context = this@BuyBoxViewHolder.layout.context,
                    enabledDrawable = android.R.color.transparent
                )
            }

            // withAlpha sets the alpha of the whole list. When not connected, takeIf yields null
            // and the elvis picks 85, about one third of full opacity, so the border looks faded.
            foregroundTintList =
                createColorStateList(tintColor)
                    .withAlpha(255.takeIf { connected } ?: 85)
        }
    }

    /**
     * Uses the same colour and the same 255 or 85 alpha rule as the foreground, so the text and
     * the border fade together.
     */
    private fun bindButtonTextColor( product: BuyProduct,  connected: Boolean) {
        buyButton.setTextColor(
            createColorStateList(parseColorOrDefault(product.buttonForegroundColor, Color2.colorPrimary))
                .withAlpha(255.takeIf { connected } ?: 85)
        )
    }

    private fun bindButtonText( product: BuyProduct) {
        buyButton.text = product.buttonText.spannedWithLineBreaks
    }

    /**
     * An empty URL shows the gift drawable and makes no request. Otherwise the pixel size of
     * buy_box_image_size is appended as WxH. For example, a 240 px dimension gives the URL
     * followed by 240x240. Glide is asked for that same size, with the placeholder shown while
     * loading and on error.
     */
    private fun bindImage( product: BuyProduct) {

        if (product.imageUrl.isEmpty()) {

            Log.v("BuyBoxViewHolder", "Invalid image ${product.imageUrl} showing box")

            image.setImageResource(DrawableIds.ic_gift_icon_changed)

            return
        }

        val imageWidth = itemView.context.resources.getDimensionPixelSize(DimenIds.buy_box_image_size)

        val url = product.imageUrl + imageWidth + "x" + imageWidth
        Log.v("BuyBoxViewHolder", "Requesting $url")

        ImageLoader.loadUrlDefault(
            url = url,
            imageView = image,
            requestOptions = RequestOptions()
                .placeholder(DrawableIds.ic_img_placeholder)
                .override(imageWidth)
                .error(DrawableIds.ic_img_placeholder)
        )
    }

    /**
     * Cloning the current layout keeps every constraint not touched below. Then title and button
     * start marginLeft from the parent, the image ends marginRight from the parent, and title and
     * button end marginCenter before the image start. applyTo writes the result back to the
     * layout.
     */
    private fun bindLayoutConstraints( product: BuyProduct) {

        val constraintSet =
            ConstraintSet().apply {
                clone(layout)
            }

        val startPadding = dpToPx(product.marginLeft)
        arrayOf(titleView, buyButton).forEach { view ->
            constraintSet.connect(
                view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, startPadding
            )
        }

        val endPadding = dpToPx(product.marginRight)
        constraintSet.connect(
            image.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, endPadding
        )

        val centerPadding = dpToPx(product.marginCenter)
        arrayOf(titleView, buyButton).forEach { view ->
            constraintSet.connect(
                view.id, ConstraintSet.END, image.id, ConstraintSet.START, centerPadding
            )
        }

        constraintSet.applyTo(layout)
    }

    /**
     * Rewrites each styled property on every call, so a reused row shows the new product's
     * colours, texts and margins rather than stale ones.
     */
    fun bind( buyBox: BuyBoxInfo) {

        val product = buyBox.buyBoxConfiguration

        bindBackground(product)
        bindTitleColor(product)
        bindTitleText(product)
        bindButtonTint(product)
        bindButtonForeground(product, buyBox.isConnected)
        bindButtonTextColor(product, buyBox.isConnected)
        bindButtonText(product)
        bindImage(product)
        bindLayoutConstraints(product)

        // A disconnected box shows a faded button that also ignores taps.
        buyButton.isEnabled = buyBox.isConnected
    }

    /**
     * The result of bindThrottledTouch is not kept, which is why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    fun setupClicks() {
        buyButton.bindThrottledTouch(::onBuyClicked, ::logClickError)
    }
}
