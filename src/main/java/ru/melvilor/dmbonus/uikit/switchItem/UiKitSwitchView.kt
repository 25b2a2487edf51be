/*
 * Draws the on/off control for a SwitchItem.State as a material switch fixed at 48 by 28 dp, with
 * no text. bindState pushes the selected and enabled flags into the widget. A user toggle instead
 * produces a copied state, reports it to the registered listener and then passes it to the state's
 * onClick. Thumb and track drawables come from the state's kind style and are reloaded during
 * measure and draw only when that style changes.
 */
package ru.melvilor.dmbonus.uikit.switchItem

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.ui.unit.Dp
import com.google.android.material.switchmaterial.SwitchMaterial
import ru.melvilor.dmbonus.uikit.switchItem.style.UiKitSwitcherStyle
import ru.melvilor.dmbonus.utils.dpToPx

class UiKitSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SwitchMaterial(context, attrs, defStyleAttr) {

    private companion object {
        val switchWidth = Dp(48f).dpToPx()
        val switchHeight = Dp(28f).dpToPx()
    }

    private var currentState: SwitchItem.State? = null
    private var currentStyle: UiKitSwitcherStyle? = null
    private var onStateChangeListener: ((SwitchItem.State) -> Unit)? = null

    init {
        setupSwitch()
        setOnCheckedChangeListener { _, isChecked ->
            val state = this.currentState
            // This check filters out programmatic changes. bindState stores the new state before
            // setting isChecked, so isSelected already matches and onClick is not called.
            if (state != null && state.isSelected != isChecked) {
                val newState = state.copy(isSelected = isChecked)
                setCurrentState(newState)
                state.onClick?.invoke(newState)
            }
        }
    }

    private fun getCurrentDrawableState(): IntArray {
        // A negative attribute id marks that state as absent, following the Android state-set
        // convention.
        return intArrayOf(
            if (isChecked) android.R.attr.state_checked else -android.R.attr.state_checked,
            if (isEnabled) android.R.attr.state_enabled else -android.R.attr.state_enabled,
        )
    }

    private fun setCurrentState(value: SwitchItem.State) {
        onStateChangeListener?.invoke(value)
        this.currentState = value
    }

    private fun setupSwitch() {
        layoutParams = ViewGroup.LayoutParams(switchWidth, switchHeight)
        showText = false
        setEnforceSwitchWidth(false)
        switchMinWidth = switchWidth
        isClickable = true
    }

    // Reloads thumb and track only when the kind's style has changed
    private fun updateSwitchDrawables() {
        currentState
            ?.takeIf { it.kind.style != currentStyle }
            ?.also { state ->
                val drawableState = getCurrentDrawableState()
                thumbDrawable = state.kind.style.getThumb(context, drawableState)
                trackDrawable = state.kind.style.getTrack(context, drawableState)
                currentStyle = state.kind.style
            }
    }

    fun bindState(state: SwitchItem.State) {
        if (this.currentState == state) return
        setCurrentState(state)
        isChecked = state.isSelected
        isEnabled = state.isEnabled
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateSwitchDrawables()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Runs before super so that measurement uses the current style's drawables.
        updateSwitchDrawables()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setStateChangeListener(listener: (SwitchItem.State) -> Unit) {
        this.onStateChangeListener = listener
    }
}
