/*
 * Slides an offline banner in and out from the bottom whenever this view's visibility changes.
 * Showing makes the view visible first and then animates the inner container up to its resting
 * offset. Hiding animates the container down and applies the new visibility only when that
 * animation ends. Both scale their duration by how far the container still has to travel.
 */
package com.norvino.beneficiary.common_ui.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import databinding.OfflineBottomViewBinding
import kotlin.math.abs
import app.resources.IntegerRes

class OfflineBottomView constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Inflating with this view as parent attaches the layout as a child of this FrameLayout.
     */
    private val binding = OfflineBottomViewBinding.inflate(LayoutInflater.from(context), this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set on attach; setOnClickListener replaces any earlier listener, so reattaching does not
        // stack listeners.
        binding.retryButton.setOnClickListener { hide() }
    }

    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            super.setVisibility(visibility)
            showConnectivity()
        } else {
            // Deferring visibility to the end action keeps the container drawn while it slides
            // out.
            hideConnectivity(callback = { super.setVisibility(visibility) })
        }
    }

    private fun hideConnectivity(
        duration: Long = resources.getInteger(IntegerRes.config_short_animation_time)
            .toLong(),
        callback: (() -> Unit)? = null,
    ) {
        Log.v(TAG, "Starting to hide Connectivity state")
        val fullHeight: Float = binding.offlineContainer.height
            .toFloat()
        // Fraction left to travel: with height 200, translationY 0 gives 1 (full duration), 200
        // gives 0 and 50 gives 0.75.
        val percentToPerform = abs(binding.offlineContainer.translationY - fullHeight) / fullHeight
        val durationToEnd: Long = (duration * percentToPerform.coerceAtLeast(0f)).toLong()

        // translationYBy moves one full height from the current offset, whatever the scaled
        // duration.
        binding.offlineContainer
            .animate()
            .translationYBy(binding.offlineContainer.height.toFloat())
            .setDuration(durationToEnd)
            .withEndAction { callback?.invoke() }
            .start()
    }

    private fun showConnectivity(
        duration: Long = resources.getInteger(IntegerRes.config_short_animation_time)
            .toLong(),
        callback: (() -> Unit)? = null,
    ) {
        Log.d(TAG, "showConnectivity clickInterceptor(true)")
        val fullHeight: Float = binding.offlineContainer.height
            .toFloat()
        // A zero height means the container has no measured size yet, so the full duration is used
        // and the division is skipped.
        val percentToPerform: Float = if (fullHeight == 0F) {
            1F
        } else {
            val pToPerform = abs(binding.offlineContainer.translationY - fullHeight) / fullHeight
            // Inverse of the hide fraction: with height 200, translationY 200 gives full duration,
            // 50 gives a quarter of it, and offsets more than a height from 200 give 0.
            if (pToPerform > 1F) 0F else 1F - pToPerform
        }
        val durationToEnd: Long = (duration * percentToPerform).toLong()
        Log.v(
            TAG,
            "DurationToEnd: $durationToEnd offlineContainer.translationY: " +
                "${binding.offlineContainer.translationY} " +
                "offlineContainer.height.toFloat(): $fullHeight",
        )
        // The slide starts one short animation time after the view becomes visible.
        binding.offlineContainer
            .animate()
            .setStartDelay(resources.getInteger(IntegerRes.config_short_animation_time).toLong())
            .translationY(VIEW_FULLY_VISIBLE)
            .setDuration(durationToEnd)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    Log.d(TAG, "showConnectivity $this")
                    callback?.invoke()
                }

                override fun onAnimationStart(animation: Animator) {
                    binding.offlineContainer.setGoneUnless(true)
                }

                override fun onAnimationCancel(animation: Animator) {
                    Log.d(TAG, "showConnectivity onAnimationCancel")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // do nothing
                }
            })
            .start()
    }

    companion object {
        /**
         * Zero translation is the container's resting, on-screen position.
         */
        private const val VIEW_FULLY_VISIBLE = 0F
        private const val TAG = "OfflineBottomView"
    }
}
