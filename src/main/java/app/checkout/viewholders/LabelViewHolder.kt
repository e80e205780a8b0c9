/*
 * Shows one text label in an experience item row, set exactly as given.
 */
package app.checkout.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.ExperienceItemBinding

class LabelViewHolder(private val binding: ExperienceItemBinding) : RecyclerView.ViewHolder(binding.root) {


  fun bind(label: String) {
    binding.labelView.text = label
  }

}
