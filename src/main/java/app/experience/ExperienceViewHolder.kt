package app.experience

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.experience.model.Experience2
import app.hub.binding.ExperienceItemBinding
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.PlaceholderUtils

/**
 * Holds the item binding so bind() can refill the same views when the RecyclerView recycles this
 * holder.
 */
class ExperienceViewHolder(val binding: ExperienceItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): ExperienceViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView adds the item view itself.
            val binding = ExperienceItemBinding.inflate(layoutInflater, parent, false)
            return ExperienceViewHolder(binding)
        }
    }

    fun bind(experience: Experience2) {
        with(binding) {
            productTitle.text = experience.experienceName
            experience.images?.let { images ->
                if (images.isNotEmpty()) productImage.post { loadImage(images, this@ExperienceViewHolder) }
            }
            // Shows the partner range as "lower - upper", e.g. "2 - 4".
            locationDescription.text = "${experience.partner.lower} - ${experience.partner.upper}"
        }
    }

    private fun loadImage(images: List<String>, itemViewHolder: ExperienceViewHolder) = with(itemViewHolder) {
        ImageLoader.loadUrlWithPlaceholder(
            url = images.first(),
            targetImageView = binding.productImage,
            placeholderId = PlaceholderUtils.createPlaceholderFor(binding.productImage)
        )
    }
}
