/*
 * An AppCompatTextView that passes its size-correction flag to TextSizeUtils.adjustTextSize on
 * attach and after every text appearance or text size change, storing the returned value for the
 * next call.
 */
package ru.melvilor.dmbonus.uikit.dmtextview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class DmTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  AppCompatTextView(context, attrs, defStyleAttr) {

  /**
   * Starts true and is replaced by each adjustTextSize result.
   */
  private var isNeedCorrectTextSize = true

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    isNeedCorrectTextSize = TextSizeUtils.adjustTextSize(this, isNeedCorrectTextSize)
  }

  override fun setTextAppearance(resId: Int) {
    super.setTextAppearance(resId)

    isNeedCorrectTextSize = TextSizeUtils.adjustTextSize(this, isNeedCorrectTextSize)
  }

  @Deprecated("Deprecated in Java")
  override fun setTextAppearance(context: Context?, resId: Int) {
    super.setTextAppearance(context, resId)

    isNeedCorrectTextSize = TextSizeUtils.adjustTextSize(this, isNeedCorrectTextSize)
  }

  /**
   * Also reached through setTextSize(Float), which delegates to this overload.
   */
  override fun setTextSize(unit: Int, size: Float) {
    super.setTextSize(unit, size)

    isNeedCorrectTextSize = TextSizeUtils.adjustTextSize(this, isNeedCorrectTextSize)
  }
}
