/*
 * Shows one of two loading layouts: a booking one with a looping animation, or a web view one that
 * can also cycle hint tips. Each show call clears the children, inflates its layout, builds
 * animators on the new views and starts them. The loops restart themselves from end callbacks, and
 * the cancelling flag suppresses those restarts during a cancel. releaseAnimators drops listeners
 * and animators, after which startAnimations does nothing until a show call runs again.
 */
package com.norvino.beneficiary.vouchers.legacy.views.widget

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.resources.Animator as AnimatorResources
import app.di4.ArrayResources
import app.resources.LayoutResources
import app.resources.ResourceIds

class LoadingView : FrameLayout {

    /**
     * The fade pair alternates on the tip container, and each one's end listener starts the other.
     */
    private var fadeInAnimator: AnimatorSet? = null
    private var fadeOutAnimator: AnimatorSet? = null
    /**
     * Hint strings are loaded in showWebviewLoading, and tipIndex is the next one to show.
     */
    private var hintMessages: Array<String> = arrayOf()
    private var loadingAnimator: AnimatorSet? = null
    private var tipIndex: Int = 0
    private var tipsEnabled: Boolean = false
    /**
     * True only while cancelAnimations runs. Animator.cancel also fires onAnimationEnd, and this
     * flag stops the end listeners from restarting the loops.
     */
    private var cancelling: Boolean = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    private fun setupBookingAnimation() {
        // Cancels any animators from an earlier setup before the field is replaced.
        cancelAnimations()
        loadingAnimator = AnimatorInflater.loadAnimator(context.applicationContext, AnimatorResources.webview_loading) as AnimatorSet
        loadingAnimator?.setTarget(findViewById<ImageView>(ResourceIds.booking_location))
        loadingAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Restarting from the end callback makes the animation loop until a cancel.
                if (!cancelling) loadingAnimator?.start()
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
    }

    private fun setupWebviewAnimations() {
        cancelAnimations()
        loadingAnimator = AnimatorInflater.loadAnimator(context.applicationContext, AnimatorResources.webview_loading) as AnimatorSet
        loadingAnimator?.setTarget(findViewById<ImageView>(ResourceIds.webview_location))
        loadingAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelling) loadingAnimator?.start()
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        fadeOutAnimator = AnimatorInflater.loadAnimator(context.applicationContext, AnimatorResources.animation_fadeout) as AnimatorSet
        fadeInAnimator = AnimatorInflater.loadAnimator(context.applicationContext, AnimatorResources.animation_fadein) as AnimatorSet
        // The 3000 ms start delay is how long each tip stays fully shown before it fades out.
        fadeOutAnimator?.setStartDelay(3000)
        fadeOutAnimator?.setTarget(findViewById<FrameLayout>(ResourceIds.loading_tip_container))
        fadeInAnimator?.setTarget(findViewById<FrameLayout>(ResourceIds.loading_tip_container))
        fadeOutAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelling) {
                    // The tip text is swapped while the container is faded out, then faded back
                    // in.
                    showNextTip()
                    fadeInAnimator?.start()
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        fadeInAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelling) fadeOutAnimator?.start()
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
    }

    private fun showNextTip() {
        // With three hints, successive calls show indices 0, 1, 2, then wrap to 0. The array must
        // not be empty.
        findViewById<TextView>(ResourceIds.tip_text).setText(hintMessages[tipIndex].format())
        tipIndex++
        if (tipIndex >= hintMessages.size) {
            tipIndex = 0
        }
    }

    fun releaseAnimators() {
        cancelAnimations()
        // Listeners are removed before nulling, so a late end callback cannot restart anything.
        fadeInAnimator?.removeAllListeners()
        fadeInAnimator = null
        fadeOutAnimator?.removeAllListeners()
        fadeOutAnimator = null
        loadingAnimator?.removeAllListeners()
        loadingAnimator = null
    }

    fun showBookingLoading() {
        // Removing old children first keeps findViewById from finding views from the previous
        // layout.
        removeAllViews()
        View.inflate(getContext(), LayoutResources.booking_loading_container, this)
        setupBookingAnimation()
        startAnimations()
    }

    fun showWebviewLoading(enableTips: Boolean) {
        removeAllViews()
        View.inflate(getContext(), LayoutResources.webview_loading_container, this)
        hintMessages = getResources().getStringArray(ArrayResources.hint_message_list)
        tipsEnabled = enableTips
        // When tips are off, the container is hidden. The fade animators are still built but never
        // started, because startAnimations checks tipsEnabled.
        if (!enableTips) {
            findViewById<FrameLayout>(ResourceIds.loading_tip_container).setVisibility(View.GONE)
        } else {
            showNextTip()
        }
        setupWebviewAnimations()
        startAnimations()
    }

    fun startAnimations() {
        // Cancelling first makes each call restart the loops from their beginning. Null animators
        // are skipped, so before any show call this does nothing.
        cancelAnimations()
        loadingAnimator?.start()
        if (tipsEnabled) {
            fadeOutAnimator?.start()
        }
    }

    fun cancelAnimations() {
        cancelling = true
        loadingAnimator?.cancel()
        fadeInAnimator?.cancel()
        fadeOutAnimator?.cancel()
        // Cleared after the cancels so later end callbacks can restart the loops again.
        cancelling = false
    }

    companion object
}
