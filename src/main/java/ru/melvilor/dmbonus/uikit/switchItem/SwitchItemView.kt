/*
 * Shows a settings row made of an optional text label followed by a UiKitSwitchView, laid out
 * horizontally and centred vertically. bindState ignores a state equal to the last one. Otherwise
 * it sets padding or margins, sizes the row and its background, creates, restyles or removes the
 * label, and binds the switch last. User toggles come back through the switch's listener, so
 * currentState follows the visible selection.
 */
package ru.melvilor.dmbonus.uikit.switchItem

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.uikit.FontStyle
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.dpToPx

class SwitchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr),
    SwitchItem.View,
    IdProvider {

    private companion object {
        const val DEFAULT_FONT_SIZE = 16f
        val WITH_TEXT_MIN_CONTAINER_HEIGHT = Dp(40f).dpToPx()
        /**
         * Fallback label style used when the state gives none: dark colour, size 16, regular
         * weight.
         */
        val DEFAULT_STYLE = TextStyleValue.Custom(ColorToken.Base.dark, DEFAULT_FONT_SIZE, FontStyle.REGULAR)
    }

    private var textView: DmTextView? = null
    private val switchView = UiKitSwitchView(context)
    /**
     * Stays null until the first bindState, so tapping the row does nothing before then.
     */
    private var currentState: SwitchItem.State? = null

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(switchView)
        // Keeps currentState in step with user toggles, so the bindState equality check and the
        // click guard below see the current selection.
        switchView.setStateChangeListener {
            setSwitchState(it)
        }
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        setClickAction {
            // Flipping isChecked runs the switch's checked listener, which builds the new state
            // and calls onClick, so a tap on the row acts like a tap on the switch.
            if (currentState?.isEnabled == true) switchView.isChecked = !switchView.isChecked
        }
    }

    private fun applyBackgroundValue(view: ViewGroup, value: SwitchItem.BackgroundValue?) {
        if (value == null) {
            view.background = null
            return
        }
        // RoundRectShape takes eight radii, an x and y pair per corner, clockwise from top-left.
        // With no corner the array is null and the shape has square corners.
        val cornerRadius = value.corner?.let { corner ->
            floatArrayOf(
                corner.topLeft.value.toFloat(), corner.topLeft.value.toFloat(),
                corner.topRight.value.toFloat(), corner.topRight.value.toFloat(),
                corner.bottomRight.value.toFloat(), corner.bottomRight.value.toFloat(),
                corner.bottomLeft.value.toFloat(), corner.bottomLeft.value.toFloat(),
            )
        }
        view.background = ShapeDrawable(RoundRectShape(cornerRadius, null, null))
            .apply {
                val bgColor = value.color
                if (bgColor != null) {
                    paint.apply {
                        isAntiAlias = true
                        style = Paint.Style.FILL
                        color = bgColor.getColor(view.context)
                    }
                }
            }
        // Size limits and padding are set only when present; absent ones leave the view's current
        // values as they are.
        value.size?.minHeight?.let { view.minimumHeight = it.value }
        value.size?.minWidth?.let { view.minimumWidth = it.value }
        value.size?.innerPadding?.let { view.setPaddingRect(it) }
    }

    private fun getOrCreateTextView(): DmTextView {
        // Creates the label once. Zero width with weight 1 gives it all the space the switch
        // leaves, and index 0 puts it before the switch.
        return textView ?: LayoutParams(0, LayoutParams.WRAP_CONTENT)
            .apply { weight = 1f }
            .let { layoutParams ->
                DmTextView(context).apply {
                    this.layoutParams = layoutParams
                    setMarginRect(DpRect(Dp(0f), Dp(4f), Dp(16f), Dp(4f)))
                }
            }
            .also { view ->
                addView(view, 0)
            }
            .also {
                textView = it
            }
    }

    private fun getTextStyleByState(
        value: TextStyleValue?,
        isEnabled: Boolean,
        fontSize: Float = DEFAULT_FONT_SIZE,
        fontStyle: FontStyle = FontStyle.REGULAR
    ): TextStyleValue {
        // A given style wins. When the row is disabled, its colour is combined with
        // ColorToken.Base.normal, and a null result falls through to the defaults.
        if (value != null) {
            var foundStyle: TextStyleValue? = value
            if (!isEnabled) {
                foundStyle = foundStyle + ColorToken.Base.normal
            }
            if (foundStyle != null) {
                return foundStyle
            }
        }
        // Example: with no style, enabled gives dark, 16, regular; disabled gives the same with
        // the normal colour.
        return if (isEnabled) {
            DEFAULT_STYLE.copy(size = fontSize, fontStyle = fontStyle)
        } else {
            DEFAULT_STYLE.copy(ColorToken.Base.normal, size = fontSize, fontStyle = fontStyle)
        }
    }

    private fun setSwitchState(state: SwitchItem.State) {
        this.currentState = state
    }

    // With a background the state's paddings are applied as outer margins
    private fun setupPaddings(state: SwitchItem.State) {
        if (state.backgroundValue != null) {
            setMarginRect(state.paddings)
        } else {
            // Without a background, the same values become inner padding.
            setPaddingRect(state.paddings)
        }
    }

    private fun setupRootContainer(hasTextValue: Boolean, background: SwitchItem.BackgroundValue?) {
        // Only width belongs to the layout params here. minimumHeight resolves to this view's own
        // property, because LayoutParams has no such field.
        layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
            if(hasTextValue) {
                minimumHeight = WITH_TEXT_MIN_CONTAINER_HEIGHT
                width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                minimumHeight = 0
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        // A switch-only row gets its background cleared even when the state provides one.
        applyBackgroundValue(this, background.takeIf { hasTextValue })
    }

    private fun setupText(state: SwitchItem.State) {
        if (state.value != null) {
            state.value.copy(style = getTextStyleByState(state.value.style, state.isEnabled))
                .let(getOrCreateTextView()::load)
        } else {
            removeView(textView)
            textView = null
        }
    }

    override fun bindState(state: SwitchItem.State) {
        // Also skips a state the switch has already produced from a user toggle.
        if (this.currentState == state) return
        this.currentState = state
        setupPaddings(state)
        setupRootContainer(state.value != null, state.backgroundValue)
        setupText(state)
        // After this call the switch's listener reports the same state back to setSwitchState.
        switchView.bindState(state)
    }

    override fun provideId(): String = currentState?.id.orEmpty()
}
