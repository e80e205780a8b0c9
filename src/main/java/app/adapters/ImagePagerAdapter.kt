/*
 * Supplies a ViewPager with one page per ItemImage. instantiateItem inflates a page layout and
 * starts loading the image into it, with a placeholder for loading and for errors. It adds the
 * page to the container and returns the inflated view as the page key. isViewFromObject matches
 * pages against that key by equality, and destroyItem removes that same view.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.resources.DrawableIds
import com.norvino.beneficiary.R
import app.resources.ResourceIds
import com.bumptech.glide.request.RequestOptions
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import java.lang.ref.WeakReference

class ImagePagerAdapter(
    context: Context,
    private val activityImages: List<ItemImage>,
    private val thumbnailRequest: RequestOptions? = null
) : PagerAdapter() {

    private val contextWeakReference = WeakReference(context)
    /**
     * Created once at construction, so each page is inflated with the same inflater.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isViewFromObject(view: View, Object: Any): Boolean {
        return view == Object
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int = activityImages.size

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        // attachToRoot is false so that the explicit addView below is the only place the page is
        // attached.
        @SuppressLint("InflateParams")
        val imageLayout = inflater.inflate(R.layout.activity_image, view, false)!!
        // When thumbnailRequest is given, it is merged into these default options through Glide's
        // RequestOptions.apply.
        val options = RequestOptions()
            .placeholder(DrawableIds.ic_img_placeholder)
            .error(DrawableIds.ic_img_placeholder).apply { thumbnailRequest?.let { apply(it) } }
        // Each page asks for the screen-width size of its image.
        ImageLoader.loadUrlDefault(
            activityImages[position].getSizedUrl(ItemImage.ImageSize.SCREEN_WIDTH),
            imageLayout.findViewById<ImageView>(ResourceIds.activity_image),
            options
        )
        // The page is inserted at index 0, and the same view is returned as the key later passed
        // to destroyItem.
        view.addView(imageLayout, 0)
        return imageLayout
    }

}
