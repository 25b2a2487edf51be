/*
 * Shows a loading-error block with a title, a retry button and a rounded, stroked background,
 * inflated into a ConstraintLayout. The init block builds everything that does not depend on State
 * just once: title color, background drawable, and the button with its click handler. bindState
 * only stores the State, sets the title when text is present and applies the margins. The click
 * handler reads the stored State when the click happens, so it runs the callback from the latest
 * bindState and does nothing before the first one.
 */
package ru.melvilor.dmbonus.uikit.loading.error

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.compose.ui.unit.DpRect
import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.databinding.UikitLoadingErrorItemViewBinding

class LoadingErrorItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LoadingErrorItem.View {

    private val binding: UikitLoadingErrorItemViewBinding

    init {
        binding = UikitLoadingErrorItemViewBinding.inflate(layoutInflater, this)
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        bindTextColor(textColor = ColorToken.Text.inversed)
        bindBackground(
            backgroundColor = ColorToken.Extra.extra170,
            radius = ViewDimension.Dp(16),
            strokeWidth = ViewDimension.Dp(2),
            strokeColor = ColorToken.Border.inversed
        )
        bindButton()
    }

    /**
     * This initializer runs after the init block, in declaration order. That is harmless because
     * the button only reads state on a click, never during construction.
     */
    private var state: LoadingErrorItem.State? = null

    private fun bindBackground(
        backgroundColor: ColorValue,
        radius: ViewDimension,
        strokeWidth: ViewDimension,
        strokeColor: ColorValue,
    ) {
        // GradientDrawable takes its corner radius and stroke width in pixels, and these come
        // straight from ViewDimension.value.
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius.value.toFloat()
            setColor(backgroundColor.getColor(context))
            setStroke(strokeWidth.value, strokeColor.getColor(context))
        }
        binding.uikitLoadingErrorBackground.background = drawable
    }

    private fun bindButton() {
        binding.uikitLoadingErrorBtn.bindState(
            ButtonItem.State(
                id = "retry_btn",
                kind = ButtonItem.Kind.NORMAL,
                fill = ButtonItem.Fill.SPECIAL_BASE,
                size = ButtonItem.Size.Small(),
                text = resources.getString(R.string.uikit_loading_error_button_caption),
                onClick = {
                    state?.let {
                        // A State without onRetryClick turns the click into a no-op.
                        it.onRetryClick?.invoke()
                    }
                }
            )
        )
    }

    private fun bindMargins(margins: DpRect) {
        setMarginsOrSkip(margins)
    }

    private fun bindText(state: LoadingErrorItem.State) {
        // When text is null, the title keeps what it had, from the layout or from an earlier
        // bindState.
        state.text?.let {
            binding.uikitLoadingErrorTitle.text = it
        }
    }

    private fun bindTextColor(textColor: ColorValue) {
        binding.uikitLoadingErrorTitle.setTextColor(textColor.getColor(context))
    }

    override fun bindState(state: LoadingErrorItem.State) {
        // Stored first, so the retry click already uses this State's callback.
        this.state = state
        bindText(state)
        bindMargins(state.margins)
    }
}
