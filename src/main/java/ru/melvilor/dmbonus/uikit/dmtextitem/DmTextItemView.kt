/*
 * A FrameLayout that inflates a text view inside a background layout and draws a DmTextItem.State
 * onto them. bindState is the single entry point: it stores the state, sizes the view, picks the
 * text source, then applies style, background, click, colours, spacing, line limits, digit spacing
 * and finally the optional modifier. Several optional fields are applied only when non-null, so
 * rebinding with a null field keeps whatever an earlier state set. In the editor preview, init
 * binds a sample state so the layout shows text.
 */
package ru.melvilor.dmbonus.uikit.dmtextitem

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextAppearanceRes
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.uikit.base.modifier.params.DefaultViewModifierParams
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.databinding.UikitDmTextItemViewBinding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.resolve
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.utils.fromHtml2

class DmTextItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  FrameLayout(context, attrs, defStyleAttr),
  DmTextItem.View {

  //region Properties
  var state: DmTextItem.State? = null
    /**
     * Readable from outside, but only bindState assigns it.
     */
    private set

  /**
   * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
   * during construction.
   */
  private val binding: UikitDmTextItemViewBinding =
    UikitDmTextItemViewBinding.inflate(getLayoutInflater(), this, true)

  /**
   * Created on the first bind whose state carries a modifier.
   */
  private val defaultLayoutParams: DefaultViewModifierParams by lazy { DefaultViewModifierParams() }
  //endregion Properties

  init {
    // Full width and content height until a parent assigns other params.
    layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    initEditMode()
  }

  /**
   * Only binds when isInEditMode is true, so at runtime nothing is shown until bindState is
   * called.
   */
  private fun initEditMode() {
    if (isInEditMode) {
      bindState(
        DmTextItem.State(
          text = "DmTextItem",
          textColor = ColorToken.Text.primary
        )
      )
    }
  }

  override fun bindState(state: DmTextItem.State) {
    this.state = state

    setWidth(state.width.value, this)
    setHeight(state.height.value, this)

    binding.apply {
      // Inside apply, setTag resolves to this view, since the binding has no such method.
      state.tag?.let { setTag(it) }
      // withHtml wins over spannedText: if both are set, the spans are flattened by toString and
      // the string is parsed as HTML, so the original spans are lost.
      textView.text = when {
        state.withHtml -> fromHtml2(state.spannedText?.toString() ?: state.text)
        state.spannedText != null -> {
          // Lets ClickableSpans in the spanned text react to taps; the other branches do not reset
          // it.
          textView.movementMethod = LinkMovementMethod.getInstance()
          state.spannedText
        }
        else -> state.text
      }
      // A text appearance resource takes precedence; textStyle is used only when appearance is
      // null.
      state.appearance?.let { textView.setTextAppearanceRes(it) }
        ?: state.textStyle?.let { textView.setTextStyle(it) }
      state.backgroundRes?.let { backgroundLayout.setBackgroundResource(it) }
      // Runs after the resource, so when both are set the plain colour replaces the drawable.
      state.backgroundColor?.let { backgroundLayout.setBackgroundColor(getColor(it)) }
      state.gravity?.let { textView.gravity = it }
      val click = state.click
      if (click != null) {
        backgroundLayout.setOnClickListener { click.invoke() }
      } else {
        // setOnClickListener(null) alone leaves the view clickable, so clickability is switched
        // off explicitly.
        backgroundLayout.setOnClickListener(null)
        backgroundLayout.isClickable = false
      }
      state.foregroundRes?.let { backgroundLayout.foreground = ContextCompat.getDrawable(context, it) }
      state.textColor?.let { textView.setTextColor(getColor(it)) }
      textView.highlightColor = state.highlightColor.getColor(context)

      backgroundLayout.setPaddingOrSkip(state.padding)
      // Margins are applied as padding on this container, outside the background layout's own
      // padding.
      setPaddingOrSkip(state.margins)

      setBackgroundColor(getColor(state.containerBackgroundColor))

      // A null maxLines means no limit.
      textView.maxLines = state.maxLines ?: Integer.MAX_VALUE
      textView.ellipsize = state.ellipsize
    }

    // "tnum" is the OpenType feature for equal-width digits; null clears it on rebind.
    binding.textView.fontFeatureSettings = if (state.isTabularNumber) {
      SETTING_TABULAR_NUMBER
    } else {
      null
    }

    // Resolved last, so the modifier sees the size and spacing set above.
    state.modifier?.let { it.resolve(this, defaultLayoutParams) }
  }

  private companion object {

    const val SETTING_TABULAR_NUMBER = "tnum"
  }
}
