/*
 * Wraps a terms-and-conditions layout as a list row that binds no data.
 */
package app.checkout.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.RecipeTermsConditionsBinding

class BlankViewHolder(binding: RecipeTermsConditionsBinding) :
    RecyclerView.ViewHolder(binding.root)
