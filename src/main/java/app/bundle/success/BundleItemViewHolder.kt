/*
 * Shows one product row in a RecyclerView list, with a thumbnail and a name. The holder finds its
 * two views once, when it is built. Each bind first resets the image to the placeholder, so a
 * reused row does not keep the previous product's picture while the new one loads. create inflates
 * the row layout into the adapter's parent view.
 */
package app.bundle.success

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ui.binding.inflate
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.authentication.legacy.views.model.DisplayProduct
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds

class BundleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val itemImage: ImageView = itemView.findViewById(ResourceIds.activity_bundle_success_item_image)
    private val itemText: TextView = itemView.findViewById(ResourceIds.activity_bundle_success_item_text)

    fun bind(info: DisplayProduct) {
        // With no images, or an empty list, no load is started and the view shows the placeholder.
        Glide.with(itemView).clear(itemImage)
        itemImage.setImageResource(DrawableIds.ic_box_placeholder)
        info.images?.firstOrNull()?.let { imageResponse ->
            val itemImage = ItemImage(imageResponse.url)
            val options = RequestOptions().placeholder(DrawableIds.ic_box_placeholder).error(DrawableIds.ic_box_placeholder)
            ImageLoader.loadUrlDefault(
                itemImage.getSizedUrl(ItemImage.ImageSize.BOX_THUMBNAIL),
                this.itemImage,
                options
            )
        }
        itemText.text = info.name
    }

    companion object {
        fun create(parentView: ViewGroup) =
            BundleItemViewHolder(parentView.inflate(LayoutResources.activity_bundle_success_item))
    }
}
