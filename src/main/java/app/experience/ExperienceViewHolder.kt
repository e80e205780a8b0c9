/*
 * Binds one Experience2 item in a RecyclerView to its card, showing the title, the partner's
 * location and the first image, if there is one. create inflates the item layout for a parent.
 * bind fills the views and queues the image load on the image view with post, so loading does not
 * run inside bind.
 */
package app.experience

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.experience.model.Experience2
import app.hub.binding.ExperienceItemBinding
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.createPlaceholderFor

class ExperienceViewHolder(val binding: ExperienceItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): ExperienceViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Passing false leaves the view unattached, because RecyclerView adds item views to
            // itself.
            val binding = ExperienceItemBinding.inflate(layoutInflater, parent, false)
            return ExperienceViewHolder(binding)
        }
    }

    fun bind(experience: Experience2) {
        with(binding) {
            productTitle.text = experience.getExperienceName()
            // Clears the drawable a recycled holder kept from its last item, so a null or empty
            // image list leaves the image blank.
            productImage.setImageDrawable(null)
            experience.getImages()?.let { images ->
                if (images.isNotEmpty()) productImage.post { loadImage(images, this@ExperienceViewHolder) }
            }
            // Shows the partner's place as "city - region", e.g. "Roma - Lazio".
            locationDescription.text = "${experience.getPartner().getCity()} - ${experience.getPartner().getRegion()}"
        }
    }

    /**
     * Loads only the first URL, with a placeholder; first() throws on an empty list, so bind posts
     * this only for non-empty lists.
     */
    private fun loadImage(images: List<String>, itemViewHolder: ExperienceViewHolder) = with(itemViewHolder) {
        ImageLoader.loadUrlWithPlaceholder(
            url = images.first(),
            imageView = binding.productImage,
            placeholder = binding.productImage.createPlaceholderFor()
        )
    }
}
