/*
 * Renders a tooltip bubble from TooltipItem.State: a text view plus a separate arrow view inside
 * this ConstraintLayout. bindState sets the text, picks the arrow drawable, rebuilds the
 * constraints to put the arrow on the chosen side, then offsets the arrow along that side. The
 * offset is a translation clamped to stay clear of the rounded corners. The shift step measures
 * the text, so the text must be set before it runs.
 */
package ru.melvilor.dmbonus.uikit.tooltip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.databinding.UikitTooltipItemViewBinding
import ru.melvilor.dmbonus.utils.dpToPx

class TooltipItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TooltipItem.View {

    companion object {
        /**
         * Corner radius and arrow width are converted once from dp. setArrowShift subtracts the
         * radius and half the arrow width from half the bubble's size to get the largest allowed
         * shift.
         */
        private val borderRadiusPx = 12.dp.dpToPx
        private val arrowWidthPx = 12.dp.dpToPx
    }

    /**
     * Inflates the tooltip layout with this view as parent, so the arrow and text are the children
     * whose constraints clone(this) reads.
     */
    private val binding = UikitTooltipItemViewBinding.inflate( getLayoutInflater(), this )

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Drops every start, top, end and bottom connection of the arrow and the text, so
     * setArrowPlacement adds only the ones for the current placement.
     */
    private fun clearConstraints(cs: ConstraintSet) {
        listOf(ConstraintSet.START, ConstraintSet.TOP, ConstraintSet.END, ConstraintSet.BOTTOM).forEach {
            cs.clear(R.id.uikit_tooltip_item_view_arrow, it)
            cs.clear(R.id.uikit_tooltip_item_view_text, it)
        }
    }

    private fun constraintArrowToParent(cs: ConstraintSet, side: Int) {
        cs.connect(R.id.uikit_tooltip_item_view_arrow, side, ConstraintSet.PARENT_ID, side)
    }

    /**
     * Ties the arrow's start to the text's end and its end to the text's start at bias 0.5, which
     * places it midway across the text's width. Used for Top and Bottom.
     */
    private fun centerArrowHorizontally(cs: ConstraintSet) {
        val arrowId = R.id.uikit_tooltip_item_view_arrow
        val textId = R.id.uikit_tooltip_item_view_text
        when (textId) {
            ConstraintSet.PARENT_ID -> cs.center(arrowId, ConstraintSet.PARENT_ID, ConstraintSet.START, 0, ConstraintSet.PARENT_ID, ConstraintSet.END, 0, 0.5f)
            else -> cs.center(arrowId, textId, ConstraintSet.END, 0, textId, ConstraintSet.START, 0, 0.5f)
        }
    }

    /**
     * Vertical counterpart used for Left and Right: the arrow's top and bottom are tied to the
     * text's bottom and top at bias 0.5.
     */
    private fun centerArrowVertically(cs: ConstraintSet) {
        val arrowId = R.id.uikit_tooltip_item_view_arrow
        val textId = R.id.uikit_tooltip_item_view_text
        when (textId) {
            ConstraintSet.PARENT_ID -> cs.center(arrowId, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0, 0.5f)
            else -> cs.center(arrowId, textId, ConstraintSet.BOTTOM, 0, textId, ConstraintSet.TOP, 0, 0.5f)
        }
    }

    /**
     * Chooses one of four drawables by placement. The when is exhaustive over the sealed
     * interface, so a new placement won't compile until it gets a drawable here.
     */
    private fun TooltipItem.State.setArrowBackground() {
        binding.uikitTooltipItemViewArrow.setBackgroundResource(
            when (arrowPlacement) {
                TooltipItem.State.ArrowPlacement.Top -> R.drawable.ic_tooltip_arrow_top
                TooltipItem.State.ArrowPlacement.Right -> R.drawable.ic_tooltip_arrow_right
                TooltipItem.State.ArrowPlacement.Bottom -> R.drawable.ic_tooltip_arrow_bottom
                TooltipItem.State.ArrowPlacement.Left -> R.drawable.ic_tooltip_arrow_left
            }
        )
    }

    private fun TooltipItem.State.setArrowPlacement() {
        // Все изменения, которые мы вносим в layout сейчас,
        // надо обрамить в этот блочек. Поскольку это все еще
        // ConstraintLayout
        ConstraintSet().apply {
            clone(this@TooltipItemView)
            // `clear` constraints at first, to ensure that incremental changes
            // in layout don't stack up and mess one on another
            clearConstraints(this)
            // Each branch pins the arrow to one parent edge and centers it on the text along the
            // other axis. It then attaches the text's matching side to the arrow's far side, so
            // the arrow sits between that edge and the bubble.
            when (arrowPlacement) {
                is TooltipItem.State.ArrowPlacement.Left -> {
                    // centering arrow vertically
                    centerArrowVertically(this)
                    // left-constraint arrow to parent
                    constraintArrowToParent(this, ConstraintSet.START)
                    // left-constraint text to arrow
                    connect(R.id.uikit_tooltip_item_view_text, ConstraintSet.START, R.id.uikit_tooltip_item_view_arrow, ConstraintSet.END)
                }
                is TooltipItem.State.ArrowPlacement.Top -> {
                    // centering arrow horizontally
                    centerArrowHorizontally(this)
                    // top-constraint arrow to parent
                    constraintArrowToParent(this, ConstraintSet.TOP)
                    // top-constraint text to arrow
                    connect(R.id.uikit_tooltip_item_view_text, ConstraintSet.TOP, R.id.uikit_tooltip_item_view_arrow, ConstraintSet.BOTTOM)
                }
                is TooltipItem.State.ArrowPlacement.Right -> {
                    // centering arrow vertically
                    centerArrowVertically(this)
                    // right-constraint arrow to parent
                    constraintArrowToParent(this, ConstraintSet.END)
                    // right-constraint text to arrow
                    connect(R.id.uikit_tooltip_item_view_text, ConstraintSet.END, R.id.uikit_tooltip_item_view_arrow, ConstraintSet.START)
                }
                is TooltipItem.State.ArrowPlacement.Bottom -> {
                    // centering arrow horizontally
                    centerArrowHorizontally(this)
                    // bottom-constraint arrow to parent
                    constraintArrowToParent(this, ConstraintSet.BOTTOM)
                    // bottom-constraint text to arrow
                    connect(R.id.uikit_tooltip_item_view_text, ConstraintSet.BOTTOM, R.id.uikit_tooltip_item_view_arrow, ConstraintSet.TOP)
                }
            }
        }.applyTo(this@TooltipItemView)
    }

    /**
     * Measures the text with UNSPECIFIED specs, so the sizes used are its natural unconstrained
     * width and height. Only translation changes, so the arrow is drawn offset from its centered
     * position without touching the constraints.
     */
    private fun TooltipItem.State.setArrowShift() {
        // Force measure the tooltip's bubble
        binding.uikitTooltipItemViewText.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // For a 200 px wide text with a 36 px radius and a 36 px arrow width, maxShiftX = 100 - 36
        // - 18 = 46, so a shift of 80 draws at 46 and -80 at -46. A too-narrow bubble gives 0,
        // which keeps the coerceIn range valid and the arrow centered.
        val halfTextWidth = binding.uikitTooltipItemViewText.measuredWidth / 2
        val maxShiftX = (halfTextWidth - borderRadiusPx - arrowWidthPx / 2).coerceAtLeast(0)
        val halfTextHeight = binding.uikitTooltipItemViewText.measuredHeight / 2
        val maxShiftY = (halfTextHeight - borderRadiusPx - arrowWidthPx / 2).coerceAtLeast(0)

        // The other axis is reset to 0 so that an offset from an earlier bind with a different
        // placement doesn't persist.
        when (arrowPlacement) {
            is TooltipItem.State.ArrowPlacement.Top, is TooltipItem.State.ArrowPlacement.Bottom -> {
                // translateX arrow
                binding.uikitTooltipItemViewArrow.translationY = 0f
                binding.uikitTooltipItemViewArrow.translationX = arrowShiftFromCenterPx.coerceIn((-maxShiftX)..maxShiftX).toFloat()
            }
            is TooltipItem.State.ArrowPlacement.Left, is TooltipItem.State.ArrowPlacement.Right -> {
                // translateY arrow
                binding.uikitTooltipItemViewArrow.translationX = 0f
                binding.uikitTooltipItemViewArrow.translationY = arrowShiftFromCenterPx.coerceIn((-maxShiftY)..maxShiftY).toFloat()
            }
        }
    }

    override fun bindState(state: TooltipItem.State) {
        binding.uikitTooltipItemViewText.text = state.text
        state.setArrowBackground()
        state.setArrowPlacement()
        state.setArrowShift()
    }
}
