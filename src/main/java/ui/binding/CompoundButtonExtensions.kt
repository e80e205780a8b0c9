/*
 * Exposes a compound button's checked state as an Observable that emits only real changes,
 * dropping the current value sent on subscribe.
 */
package ui.binding

import android.widget.CompoundButton
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import io.reactivex.Observable

val CompoundButton.checkedChanges2: Observable<Boolean>
    get() = RxCompoundButton.checkedChanges(this).skipInitialValue()
