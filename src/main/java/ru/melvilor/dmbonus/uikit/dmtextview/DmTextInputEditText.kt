/*
 * An EditText on the Material TextInputEditText that runs TextSizeUtils.adjustTextSize at
 * construction and after every appearance or size change, keeping the helper's returned flag
 * between calls. On attach it sets an empty hint when none is set.
 */
package ru.melvilor.dmbonus.uikit.dmtextview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.R
import com.google.android.material.textfield.TextInputEditText

class DmTextInputEditText @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

  private var isNeedCorrectTextSize = true

  init {
    // Unlike the other two text views, the first adjustment happens here rather than on attach.
    isNeedCorrectTextSize = TextSizeUtils.adjustTextSize(this, isNeedCorrectTextSize)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // Если подсказка не задана, ставим пустую строку
    if (super.getHint() == null) {
      hint = EMPTY_HINT_VALUE
    }
  }

  override fun setTextAppearance(resId: Int) {
    super.setTextAppearance(resId)

    isNeedCorrectTextSize = TextSizeUtils.adjustTextSize(this, isNeedCorrectTextSize)
  }

  @Deprecated("Deprecated in Java")
  override fun setTextAppearance(context: Context, resId: Int) {
    super.setTextAppearance(context, resId)

    isNeedCorrectTextSize = TextSizeUtils.adjustTextSize(this, isNeedCorrectTextSize)
  }

  override fun setTextSize(unit: Int, size: Float) {
    super.setTextSize(unit, size)

    isNeedCorrectTextSize = TextSizeUtils.adjustTextSize(this, isNeedCorrectTextSize)
  }

  private companion object {
    const val EMPTY_HINT_VALUE = ""
  }
}
