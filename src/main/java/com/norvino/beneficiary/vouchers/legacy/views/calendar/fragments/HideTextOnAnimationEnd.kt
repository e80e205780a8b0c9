/*
 * Animator listener that, once the animation it is attached to ends, runs the default end handling
 * and then calls setGoneUnless(false) on the held text view.
 */
package com.norvino.beneficiary.vouchers.legacy.views.calendar.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView
import com.norvino.beneficiary.common_ui.utils.setGoneUnless

class HideTextOnAnimationEnd(private val view: TextView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        view.setGoneUnless(false)
    }
}
