/*
 * Makes the root view's background transparent whenever the offline bar is inflated, after the
 * inherited inflateOfflineBar has run.
 */
package app.navigation5

import android.view.ViewGroup
import androidx.core.content.ContextCompat

class TransparentScreen() : NoOpScreenCallbacks() {
    override fun inflateOfflineBar(rootView: ViewGroup) {
        super.inflateOfflineBar(rootView)
        rootView.setBackgroundColor(
            ContextCompat.getColor(
                rootView.context,
                android.R.color.transparent
            )
        )
    }
}
