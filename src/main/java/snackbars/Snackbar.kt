/*
 * Wraps a Material snackbar whose built-in content is hidden and replaced by an inflated layout.
 * make builds the wrapper. The setters find views in that layout by id and return the same
 * wrapper, so calls can be chained before show displays it.
 */
package snackbars

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar as MaterialSnackbar

/**
 * A snackbar showing one of the app's own layouts: its texts and action are set by view id.
 */
class Snackbar private constructor(private val snackbar: MaterialSnackbar, private val content: View) {

    /**
     * The id must name a TextView in the inflated layout; if the view is missing, the assignment
     * fails.
     */
    fun setText(text: CharSequence, @IdRes textId: Int): Snackbar {
        content.findViewById<TextView>(textId).text = text
        return this
    }

    /** [onClick] runs when the view [actionId] is tapped, and the snackbar then closes. */
    fun setAction(text: CharSequence, onClick: (View) -> Unit, @IdRes actionId: Int): Snackbar {
        // Any view can be the action; its text is set only when it is a TextView.
        content.findViewById<View>(actionId).apply {
            (this as? TextView)?.text = text
            setOnClickListener { view ->
                onClick(view)
                snackbar.dismiss()
            }
        }
        return this
    }

    /**
     * Each call adds another callback, and earlier ones stay registered, so every pair added runs.
     */
    fun setDismissAction(onDismissed: () -> Unit, onShown: () -> Unit): Snackbar {
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<MaterialSnackbar>() {
            override fun onDismissed(transientBottomBar: MaterialSnackbar?, event: Int) = onDismissed()
            override fun onShown(transientBottomBar: MaterialSnackbar?) = onShown()
        })
        return this
    }

    fun show() = snackbar.show()

    companion object {
        /** [duration] as Material's (0 is LENGTH_LONG); [layout] replaces the snackbar's own text and action. */
        fun make(parent: ViewGroup, duration: Int, @LayoutRes layout: Int): Snackbar {
            val snackbar = MaterialSnackbar.make(parent, "", duration)
            val snackbarLayout = snackbar.view as ViewGroup
            // The snackbar's layout is passed as parent so its layout params apply, but the view
            // is attached only by the addView below.
            val content = LayoutInflater.from(parent.context).inflate(layout, snackbarLayout, false)
            (snackbarLayout.getChildAt(0) as? View)?.visibility = View.GONE
            snackbarLayout.addView(content)
            return Snackbar(snackbar, content)
        }
    }
}
