/*
 * Text input field whose getHint returns the superclass hint on API level P and above, and below
 * that reads TextView's private mHint field by reflection.
 */
package com.norvino.beneficiary.common_ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText

class FixedTextInputEditText(
    context: Context,
    attrs: AttributeSet?,
) : TextInputEditText(context, attrs) {
  // Reads TextView's own hint field directly via reflection
  private val superHintHack: CharSequence?
    get() {
      val hintField = TextView::class.java.getDeclaredField("mHint")
      hintField.isAccessible = true
      return hintField.get(this) as? CharSequence
    }

  override fun getHint(): CharSequence? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      super.getHint()
    } else {
      try {
        superHintHack
      } catch (e: Exception) {
        // Any reflection failure, such as a missing field, falls back to the superclass hint.
        super.getHint()
      }
    }
}
