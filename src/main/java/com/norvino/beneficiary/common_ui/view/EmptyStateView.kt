/*
 * Layout that inflates EmptyStateViewBinding into itself and shows an image, an HTML-formatted
 * message and an optional action button. showEmptyState and setRefreshState both reconfigure the
 * same child views, so whichever is called last decides what is shown. The refresher starts
 * hidden, and only setRefreshState reveals it. A pull on the refresher runs the caller's callback
 * between a loading icon and a refresh icon, then ends the refreshing indicator.
 */
package com.norvino.beneficiary.common_ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.show
import databinding.EmptyStateViewBinding
import com.norvino.beneficiary.R

class EmptyStateView(context: Context, attributes: AttributeSet? = null) : ConstraintLayout(context, attributes) {

  private val binding: EmptyStateViewBinding =
    EmptyStateViewBinding.inflate(LayoutInflater.from(context), this)

  init {
    binding.emptyStateRefresher.hide()
  }

  private fun runRefresh(onRefresh: () -> Unit) {
    binding.emptyStateImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_loading))
    // onRefresh runs synchronously here, and the indicator is cleared and the refresh icon
    // restored only after it returns.
    onRefresh.invoke()
    binding.emptyStateRefresher.isRefreshing = false
    binding.emptyStateImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_refresh))
  }

  private fun invokeIfPresent(action: (() -> Unit)?, view: View) {
    action?.invoke()
  }

  fun showEmptyState(@DrawableRes imageId: Int, message: String, @StringRes actionLabel: Int?, action: (() -> Unit)?) {
    binding.emptyStateRefresher.hide()
    binding.emptyStateImage.setImageDrawable(ContextCompat.getDrawable(context, imageId))
    binding.emptyStateText.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
    if (actionLabel != null) {
      binding.emptyStateAction.setText(actionLabel)
      binding.emptyStateAction.show()
    } else {
      binding.emptyStateAction.hide()
    }
    // The listener is reset on every call, so a null action makes the button do nothing when
    // clicked.
    binding.emptyStateAction.setOnClickListener { invokeIfPresent(action, it) }
  }

  fun setRefreshState(onRefresh: () -> Unit) {
    binding.emptyStateRefresher.show()
    binding.emptyStateImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_refresh))
    binding.emptyStateText.text =
      HtmlCompat.fromHtml(context.getString(R.string.error_pull_to_refresh), HtmlCompat.FROM_HTML_MODE_LEGACY)
    // A false predicate always resolves to GONE, which hides the action button in the refresh
    // state.
    binding.emptyStateAction.setGoneUnless(false)
    binding.emptyStateRefresher.setOnRefreshListener { runRefresh(onRefresh) }
  }

}
