/*
 * Fills a spinner with Locale entries, each labelled with its display name in that same locale,
 * with the first letter titlecased by that locale's rules. The closed spinner and the drop-down
 * both reuse the base adapter's row and only replace its text. For example, Locale("fr") shows as
 * Français.
 */
package adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import java.util.Locale

/**
 * Spinner adapter of the app languages; each one is shown by its name in its own language.
 */
class LanguageAdapter(context: Context, resource: Int, private val languages: List<Locale>) :
    ArrayAdapter<Locale>(context, resource, languages) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        label(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        label(super.getDropDownView(position, convertView, parent), position)

    private fun label(view: View, position: Int): View {
        val locale = languages[position]
        (view as? TextView)?.text = locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
        return view
    }
}
