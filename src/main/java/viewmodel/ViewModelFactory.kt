/*
 * Ignores the requested class and returns whatever creator builds, cast unchecked to it.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory<T>(private val creator: () -> T) : ViewModelProvider.Factory {

    override fun <V : ViewModel> create(modelClass: Class<V>): V = creator.invoke() as V
}
