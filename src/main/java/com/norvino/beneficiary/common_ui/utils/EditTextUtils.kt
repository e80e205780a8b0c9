/*
 * Replaces every input filter on an EditText with a single length limit.
 */
package com.norvino.beneficiary.common_ui.utils

import android.text.InputFilter
import android.widget.EditText

fun EditText.setMaxLength(maxLength: Int) {
    filters = emptyArray()
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
}
