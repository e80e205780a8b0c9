/*
 * Inflates a loading layout into itself and animates its child changes. After the view has stayed
 * visible for three seconds, it shows a long-loading text. setVisibility schedules that delayed
 * reveal on a Handler. Any other visibility call, and detachment from the window, drops all
 * pending callbacks, so the text never appears after the view is hidden or gone.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.views

import android.animation.LayoutTransition
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutResources
import app.resources.ResourceIds
import com.norvino.beneficiary.common_ui.utils.show

class LoadingView : ConstraintLayout {

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so the
     * delayed reveal runs on that thread.
     */
    private val handler = Handler()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(LayoutResources.box_details_loading, this, true)
        layoutTransition = LayoutTransition()
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(LayoutResources.box_details_loading, this, true)
        layoutTransition = LayoutTransition()
    }

    override fun onDetachedFromWindow() {
        // Cancels the pending reveal so it cannot touch the view after it leaves the window.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    override fun setVisibility(visibility: Int) {
        // Reveal the long-loading hint if the view stays visible for a while
        if (visibility != getVisibility() && visibility == View.VISIBLE) {
            handler.postDelayed({ findViewById<TextView>(ResourceIds.long_loading_text).show() }, 3000)
        } else {
            // Setting VISIBLE again while already visible also lands here and cancels a pending
            // reveal without rescheduling it.
            handler.removeCallbacksAndMessages(null)
        }
        super.setVisibility(visibility)
    }
}
