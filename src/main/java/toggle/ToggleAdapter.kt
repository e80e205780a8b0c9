/*
 * Feeds a RecyclerView with one row per key: each row gets the full states list, the shared
 * enabled flag and the getState and setKey lambdas, which go straight through to
 * KeyStateViewHolder.
 */
package toggle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norvino.beneficiary.R

class ToggleAdapter(private val keys: List<String>, private val states: List<String>,
                    private val getState: (key: String) -> String,
                    private val setKey: (key: String, newState: String) -> Unit) : RecyclerView.Adapter<KeyStateViewHolder>() {


    /**
     * Starts as true; setEnabled is the only place that changes it.
     */
    private var enabled: Boolean = true

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyStateViewHolder {
            // attachToRoot is false because RecyclerView attaches the row view itself; viewType is
            // ignored because every row uses the same layout.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.firebase_toggle_adapter, parent, false)
            return KeyStateViewHolder(view, getState, setKey)
        }


    override fun getItemCount(): Int {
        return keys.size
    }

    override fun onBindViewHolder(holder: KeyStateViewHolder, position: Int) {
        holder.bind(keys[position], states, enabled)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        // Every row is rebound, because the flag applies to all of them.
        notifyDataSetChanged()
    }
}
