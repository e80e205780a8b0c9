/*
 * Sets a LiveData value directly on the main thread and posts it from any other thread.
 */
package app.livedata.combine

import androidx.lifecycle.MutableLiveData
import com.norvino.beneficiary.common_ui.utils.isMainThread

fun <T> MutableLiveData<T>.setValueSafely(value: T) {
    if (isMainThread()) {
        setValue(value)
    } else {
        postValue(value)
    }
}
