package ui.binding

import android.widget.CompoundButton
import sc.e_2

/**
 * Skips the initial value emitted on subscription, so only user changes arrive.
 */
val CompoundButton.checkedChanges2: cv.h_2<Boolean>
    get() = e_2.a(this).r0()
