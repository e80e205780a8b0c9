package binding

import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

/**
 * The text changes of this view, without the text it holds when subscribed to.
 */
fun TextView.textChangesSkipInitial(): Observable<CharSequence> =
    RxTextView.textChanges(this).skipInitialValue()
