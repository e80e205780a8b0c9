/*
 * Binds one row of a key-to-state list: a label shows the key and a spinner offers the states,
 * preselecting the value that getState returns and reporting each selection back through setKey.
 */
package toggle

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di3.ResourceIds

class KeyStateViewHolder(itemView: View, private val getState: (String) -> String, private val setKey: (key: String, newState: String) -> Unit) : RecyclerView.ViewHolder(itemView) {

    fun bind(key: String, states: List<String>, enabled: Boolean) {

        itemView.findViewById<TextView>(ResourceIds.textView_key).text = key

        itemView.findViewById<Spinner>(ResourceIds.spinner_state).apply {
            adapter = ArrayAdapter(
                    itemView.context,
                    android.R.layout.simple_spinner_dropdown_item,
                    states)

        }.also {
            // Example: with states ["on", "off"] and getState returning "off", indexOf gives 1 and
            // that item is selected; a state that is not in the list gives -1, so setSelection is
            // skipped and the spinner keeps the selection its new adapter starts with.
            states.indexOf(getState(key)).takeIf { it != -1 }?.let { index ->
                itemView.findViewById<Spinner>(ResourceIds.spinner_state).setSelection(index)
            }
        }

        // The listener is replaced on every bind, so a recycled holder reports changes against the
        // key it now shows, not a key captured in an earlier bind.
        itemView.findViewById<Spinner>(ResourceIds.spinner_state).onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // If parent is null, the safe call yields null, and its toString sends the text
                // "null" to setKey.
                setKey(key, parent?.selectedItem.toString())
            }
        }

        // This is set on every bind, so after ToggleAdapter.setEnabled rebinds the rows, each
        // spinner shows the new flag.
        itemView.findViewById<Spinner>(ResourceIds.spinner_state).isEnabled = enabled
    }

}
