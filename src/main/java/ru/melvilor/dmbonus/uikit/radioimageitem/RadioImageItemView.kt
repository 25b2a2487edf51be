/*
 * Renders a selectable image tile from a RadioImageItem state and forwards taps on it to that
 * state's callback. bindState stores the state and then, in order, sizes the tile and its border
 * for the shape, draws the border for the selection and availability, sizes the image, and dims
 * the image and shows the cross when disabled. The stored state is what the click handler reads,
 * so a tap always uses the most recently bound state.
 */
package ru.melvilor.dmbonus.uikit.radioimageitem

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.uikit.DashStyle
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.databinding.UikitRadioImageItemBinding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.radioimageitem.RadioImageItem.AvailableState.DISABLED
import ru.melvilor.dmbonus.uikit.radioimageitem.RadioImageItem.AvailableState.ENABLED
import ru.melvilor.dmbonus.uikit.radioimageitem.RadioImageItem.AvailableState.PARTLY_AVAILABLE
import ru.melvilor.dmbonus.uikit.radioimageitem.RadioImageItem.Shape
import ru.melvilor.dmbonus.uikit.radioimageitem.RadioImageItem.State
import ru.melvilor.dmbonus.uikit.setRoundedDashBackground
import ru.melvilor.dmbonus.utils.DimensionUtils

class RadioImageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RadioImageItem.View {

    /**
     * Sizes are converted to pixels once, when the class is loaded. On every axis the image is 8dp
     * smaller than its border: 60 vs 52, 73 vs 65, 80 vs 72, and 54 vs 46.
     */
    private companion object {

        val DP_12 = Dp(12f)
        val DP_8 = Dp(8f)

        val BORDER_SIZE_1_1 = DimensionUtils.dpToPx(Dp(60f).value)
        val IMAGE_SIZE_1_1 = DimensionUtils.dpToPx(Dp(52f).value)

        /**
         * The cross scale and rotation for each shape are applied in bindSize together with that
         * shape's sizes.
         */
        const val CROSS_SCALE_X_1_1 = 1.083f
        const val CROSS_ROTATION_1_1 = 135f

        val BORDER_WIDTH_4_5 = DimensionUtils.dpToPx(Dp(60f).value)
        val BORDER_HEIGHT_4_5 = DimensionUtils.dpToPx(Dp(73f).value)
        val IMAGE_HEIGHT_4_5 = DimensionUtils.dpToPx(Dp(65f).value)
        val IMAGE_WIDTH_4_5 = DimensionUtils.dpToPx(Dp(52f).value)

        const val CROSS_SCALE_X_4_5 = 1.183f
        const val CROSS_ROTATION_4_5 = 127f

        val BORDER_WIDTH_5_4 = DimensionUtils.dpToPx(Dp(80f).value)
        val BORDER_HEIGHT_5_4 = DimensionUtils.dpToPx(Dp(54f).value)
        val IMAGE_WIDTH_5_4 = DimensionUtils.dpToPx(Dp(72f).value)
        val IMAGE_HEIGHT_5_4 = DimensionUtils.dpToPx(Dp(46f).value)

        const val CROSS_SCALE_X_5_4 = .85f
        const val CROSS_ROTATION_5_4 = 145f
    }

    /**
     * Inflating with this as the parent attaches the layout's children directly to the tile.
     */
    private val binding = UikitRadioImageItemBinding.inflate(this.getLayoutInflater(), this)
    /**
     * Stays null until the first bindState, so a tap before then does nothing.
     */
    private var state: State? = null

    init {
        // This is only a default. bindSize later overwrites the width and height on this same
        // params object.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        setRoundedCornersDp(DP_12, this)
        setRoundedCornersDp(DP_8, binding.image)
        setBackgroundColor(getColor(ColorToken.Surface.primary))
        // Only the foreground child receives taps, not the tile as a whole.
        setClickAction(binding.foreground) { onClickListener(it) }
    }

    private fun onClickListener(view: View) {
        // The callback is looked up at tap time, so rebinding changes the action without
        // re-registering the listener.
        state?.onClickItem?.invoke()
    }

    /**
     * Sizing runs before bindBorder, so a size change leaves a layout pending, and bindBorder
     * defers drawing until that layout completes.
     */
    override fun bindState(state: State) {
        this.state = state
        bindSize(state.shape)
        bindBorder(state)
        bindImage(state)
        bindAvailabilityState(state)
    }

    private fun bindSize(shape: Shape) {
        when(shape) {
            Shape.SQUARE -> {
                // Assigning layoutParams back, even to the same mutated object, makes the view
                // request a new layout with the new size.
                layoutParams = layoutParams.apply {
                    height = BORDER_SIZE_1_1
                    width = BORDER_SIZE_1_1
                }

                binding.border.updateLayoutParams<LayoutParams> {
                    width = BORDER_SIZE_1_1
                    height = BORDER_SIZE_1_1
                }

                binding.cross.updateLayoutParams<ConstraintLayout.LayoutParams> { }
                binding.cross.scaleX = CROSS_SCALE_X_1_1
                binding.cross.rotation = CROSS_ROTATION_1_1
            }
            Shape.VERTICAL_RECTANGLE -> {
                layoutParams = layoutParams.apply {
                    width = BORDER_WIDTH_4_5
                    height = BORDER_HEIGHT_4_5
                }

                binding.border.updateLayoutParams<LayoutParams> {
                    width = BORDER_WIDTH_4_5
                    height = BORDER_HEIGHT_4_5
                }

                binding.cross.updateLayoutParams<ConstraintLayout.LayoutParams> { }
                binding.cross.scaleX = CROSS_SCALE_X_4_5
                binding.cross.rotation = CROSS_ROTATION_4_5
            }
            Shape.HORIZONTAL_RECTANGLE -> {
                layoutParams = layoutParams.apply {
                    width = BORDER_WIDTH_5_4
                    height = BORDER_HEIGHT_5_4
                }

                binding.border.updateLayoutParams<LayoutParams> {
                    width = BORDER_WIDTH_5_4
                    height = BORDER_HEIGHT_5_4
                }

                binding.cross.updateLayoutParams<ConstraintLayout.LayoutParams> { }
                binding.cross.scaleX = CROSS_SCALE_X_5_4
                binding.cross.rotation = CROSS_ROTATION_5_4
            }
        }
    }

    private fun bindBorder(state: State) {
        // The border depends on selection and availability. Selected gives a 3dp line in the
        // secondary colour, whatever the availability. An unselected PARTLY_AVAILABLE item gets a
        // 1dp brand line with 7dp dashes and 5dp gaps. Any other unselected item gets a zero gap,
        // which draws a continuous 1dp line. For example, an unselected DISABLED item falls to the
        // second branch.
        val border = when {
            state.availabilityState == PARTLY_AVAILABLE && !state.isSelected ->
                DashStyle(
                    dashThickness = ViewDimension.Dp(1),
                    dashLength = ViewDimension.Dp(7),
                    dashGap = ViewDimension.Dp(5),
                    cornerRadius = ViewDimension.Dp(12),
                    dashColor = ColorToken.Border.specialBrand
                )
            !state.isSelected ->
                DashStyle(
                    dashThickness = ViewDimension.Dp(1),
                    dashLength = ViewDimension.Dp(7),
                    dashGap = ViewDimension.Dp(0),
                    cornerRadius = ViewDimension.Dp(12),
                    dashColor = ColorToken.Border.specialBrand
                )
            else ->
                DashStyle(
                    dashThickness = ViewDimension.Dp(3),
                    dashLength = ViewDimension.Dp(7),
                    dashGap = ViewDimension.Dp(0),
                    cornerRadius = ViewDimension.Dp(12),
                    dashColor = ColorToken.Secondary.normal
                )
        }


        // Drawing waits for layout in two cases: when the view was never laid out, and when a
        // layout is pending, such as after bindSize changes the size. Otherwise it draws at once.
        if (!isLaidOut) {
            doOnNextLayout {
                binding.border.setRoundedDashBackground(border)
            }
        } else if (isLayoutRequested) {
            // The listener is registered on the tile itself, not on the border child, and fires on
            // the tile's next layout.
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first keeps the listener one-shot. Each bindState made while
                    // a layout is pending adds its own listener.
                    view.removeOnLayoutChangeListener(this)
                    binding.border.setRoundedDashBackground(border)
                }
            })
        } else {
            binding.border.setRoundedDashBackground(border)
        }
    }

    private fun bindImage(state: State) {
        // The image takes the same shape as the border but is 8dp smaller on each axis. For
        // example, VERTICAL_RECTANGLE gives 52 by 65dp inside a 60 by 73dp border.
        val (width, height) = when (state.shape) {
            Shape.SQUARE -> IMAGE_SIZE_1_1 to IMAGE_SIZE_1_1
            Shape.VERTICAL_RECTANGLE -> IMAGE_WIDTH_4_5 to IMAGE_HEIGHT_4_5
            Shape.HORIZONTAL_RECTANGLE -> IMAGE_WIDTH_5_4 to IMAGE_HEIGHT_5_4
        }

        // copy replaces only width and height. Every other image setting comes from the caller's
        // imageState.
        binding.image.bindState(
            state.imageState.copy(
                width = ViewDimension.Px(width),
                height = ViewDimension.Px(height)
            )
        )
    }

    private fun bindAvailabilityState(state: State) {
        when(state.availabilityState) {
            // PARTLY_AVAILABLE looks the same as ENABLED here. The two differ only in the dashed
            // border chosen by bindBorder.
            ENABLED, PARTLY_AVAILABLE -> {
                binding.cross.isVisible = false
                binding.image.alpha = 1f
            }
            DISABLED -> {
                // Disabling only changes the look. The tap handler is still attached and still
                // invokes onClickItem.
                binding.image.alpha = 0.3f
                binding.cross.isVisible = true
            }
        }
    }
}
