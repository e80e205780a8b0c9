package app.livedata

import androidx.lifecycle.LiveData

/** The same LiveData seen read-only, so a view model hands out its MutableLiveData without its setters. */
fun <T> LiveData<T>.asLiveData(): LiveData<T> = this
