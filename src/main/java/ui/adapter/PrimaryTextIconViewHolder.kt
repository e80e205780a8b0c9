/*
 * Row holder that puts a text and an icon drawable resource into an inflated item layout; rows are
 * created through the Factory's create method.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.hub.binding.WhatNeedToKnowItemBinding

class PrimaryTextIconViewHolder(private val binding: WhatNeedToKnowItemBinding) :
    BaseRowViewHolder(binding.root) {

    override fun bind(text: String, imageRes: Int) {
        with(binding) {
            itemText.text = text
            itemIcon.setImageResource(imageRes)
        }
    }

    companion object Factory {
        fun create(parentView: ViewGroup): PrimaryTextIconViewHolder {
            // The parent supplies layout params, but false leaves attaching the row to the
            // RecyclerView.
            val binding = WhatNeedToKnowItemBinding.inflate(
                LayoutInflater.from(parentView.context),
                parentView,
                false
            )
            return PrimaryTextIconViewHolder(binding)
        }
    }
}
