/*
 * Shows a looping loading animation and, when enabled, a hint text that repeatedly fades out,
 * switches to the next message and fades back in. Callers run setup first; it loads the hint
 * array, builds all three animators and starts them. Before that, every animator is null and start
 * or cancelAnimations do nothing. The animators drive each other through end listeners (fade-out
 * ends, fade-in starts, fade-in ends, fade-out starts), and the isCancelling flag lets
 * cancelAnimations stop that chain without it restarting itself.
 */
package com.norvino.beneficiary.common_ui.webview

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.LoadingViewBinding
import app.di4.AnimResources
import app.di4.ArrayResources
import app.util.replacePlaceholdersIgnoreCase

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Applied as the fade-out start delay, so each hint stays fully visible for 3000 ms every
         * time the cycle reaches fade-out.
         */
        private const val FADE_OUT_DELAY = 3000L
    }

    private val binding: LoadingViewBinding = LoadingViewBinding.inflate(LayoutInflater.from(context), this)
    private var hintMessages = arrayOf<String>()
    /**
     * Set by setup; start launches the hint cycle only when it is true, while the loading
     * animation always runs.
     */
    private var shouldAnimate = false

    private var hintIndex = 0
    private var loadingAnimator: AnimatorSet? = null
    private var fadeInAnimator: AnimatorSet? = null
    private var fadeOutAnimator: AnimatorSet? = null
    /**
     * True only inside cancelAnimations. Cancelling a running Animator also delivers
     * onAnimationEnd, so each end listener checks this flag to avoid starting the next animator in
     * the chain it is stopping.
     */
    private var isCancelling = false

    private fun initAnimators() {
        // Stops any animators from an earlier setup before the fields are replaced, so old sets do
        // not keep looping unreferenced.
        cancelAnimations()

        // The cast assumes the resource's root is an animator set; any other root throws
        // ClassCastException here.
        loadingAnimator = AnimatorInflater.loadAnimator(context.applicationContext, AnimResources.webview_loading) as AnimatorSet
        loadingAnimator?.setTarget(binding.loadingImage)

        // Restart the loading animation each time it ends so it loops
        loadingAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator?) {}
            override fun onAnimationEnd(animator: Animator?) {
                if (isCancelling) return
                loadingAnimator?.start()
            }

            override fun onAnimationCancel(animator: Animator?) {}
            override fun onAnimationStart(animator: Animator?) {}

        })

        fadeOutAnimator = AnimatorInflater.loadAnimator(context.applicationContext, AnimResources.animation_fadeout) as AnimatorSet
        fadeInAnimator = AnimatorInflater.loadAnimator(context.applicationContext, AnimResources.animation_fadein) as AnimatorSet

        fadeOutAnimator?.apply {
            startDelay = FADE_OUT_DELAY
        }

        fadeOutAnimator?.setTarget(binding.hintContainer)
        fadeInAnimator?.setTarget(binding.hintContainer)

        // Fade out -> switch hint -> fade in -> fade out again, cycling through the hints
        fadeOutAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator?) {}
            override fun onAnimationEnd(animator: Animator?) {
                if (isCancelling) return
                // The text is swapped while the container is faded out, so the change is not
                // visible.
                showNextHint()
                fadeInAnimator?.start()
            }

            override fun onAnimationCancel(animator: Animator?) {}
            override fun onAnimationStart(animator: Animator?) {}

        })

        fadeInAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator?) {}
            override fun onAnimationEnd(animator: Animator?) {
                if (isCancelling) return
                fadeOutAnimator?.start()
            }

            override fun onAnimationCancel(animator: Animator?) {}
            override fun onAnimationStart(animator: Animator?) {}
        })
    }

    /**
     * Needs a non-empty hintMessages, or the index access throws. With 3 hints the shown index
     * goes 0, 1, 2, 0 and so on.
     */
    private fun showNextHint() {
        // Fills the brand placeholder, matched ignoring case, with a fixed value before display.
        binding.hintText.text = hintMessages[hintIndex].replacePlaceholdersIgnoreCase("brand" to "Giftora")
        hintIndex++
        if (hintIndex >= hintMessages.size) {
            hintIndex = 0
        }
    }

    fun start() {
        // Cancelling first makes every call begin a fresh run instead of stacking on one already
        // running.
        cancelAnimations()
        loadingAnimator?.start()

        if (shouldAnimate) {
            fadeOutAnimator?.start()
        }
    }

    fun cancelAnimations() {
        isCancelling = true
        loadingAnimator?.cancel()
        fadeInAnimator?.cancel()
        fadeOutAnimator?.cancel()
        isCancelling = false
    }

    fun setup(animate: Boolean) {
        hintMessages = resources.getStringArray(ArrayResources.hint_message_list)
        shouldAnimate = animate
        if (!animate) {
            binding.hintContainer.visibility = View.GONE
        } else {
            // Shows the first hint right away, which leaves hintIndex at 1, so the first fade-out
            // switches to the second message.
            showNextHint()
        }

        // Runs after hintMessages is loaded, because the fade-out listener reads it through
        // showNextHint.
        initAnimators()
        start()
    }
}
