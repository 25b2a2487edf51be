/*
 * Builds a vertical card that stacks an image, a text item and a button, and clips both its
 * background and its children to a rounded rectangle. The three children are created once in init.
 * bindState stores the state, copies its trackableState for TrackableStateHolder, sets the
 * background color and forwards the nested states to the children. onSizeChanged rebuilds the clip
 * path from the new size, and draw and dispatchDraw both clip to that path.
 */
package ru.melvilor.dmbonus.battlepass.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.withClip
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class BattlePassPrizeCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), BattlePassPrizeCardItem.View, TrackableStateHolder {

    private var _state: BattlePassPrizeCardItem.State? = null
    val state: BattlePassPrizeCardItem.State?
        get() = _state

    override var trackableState: ViewState? = null

    private var imageItemView: BattlePassImageItemView? = null
    private var textItemView: DmTextItemView? = null
    private var buttonItemView: BattlePassButtonItemView? = null

    private val bounds: RectF = RectF()
    private val path = Path()

    init {
        // Below API level 28 the card is drawn on a software layer rather than a hardware one.
        if (Build.VERSION.SDK_INT < 28) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        // The card has a fixed height of 232dp, converted to pixels once in the companion.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, DEFAULT_HEIGHT)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // The order of addView sets the vertical order: image on top, text in the middle, button
        // at the bottom.
        addView(createImageView())
        addView(createTextView())
        addView(createButtonView())
    }

    private fun createImageView(): View {
        return BattlePassImageItemView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }.also {
            imageItemView = it
        }
    }

    private fun createTextView(): View {
        return DmTextItemView(context).apply {
            // A zero height with weight 1 makes the text take all the height that the image and
            // button leave within the fixed card height.
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, EMPTY_HEIGHT).apply {
                weight = FULL_WEIGHT
            }
        }.also {
            textItemView = it
        }
    }

    private fun createButtonView(): View {
        return BattlePassButtonItemView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }.also {
            buttonItemView = it
        }
    }

    private fun updateContent(state: BattlePassPrizeCardItem.State): Int {
        // The ColorValue is resolved against this view's context before it is applied.
        val color = state.backgroundColor.getColor(context)
        setBackgroundColor(color)
        return color
    }

    private fun updatePath() {
        path.reset()
        // The same 16dp radius is used on both axes, so each corner is a circular arc.
        path.addRoundRect(
            bounds,
            CORNER_RADIUS.toPx().toFloat(),
            CORNER_RADIUS.toPx().toFloat(),
            Path.Direction.CW
        )
        path.close()
    }

    override fun bindState(state: BattlePassPrizeCardItem.State) {
        _state = state
        trackableState = state.trackableState

        updateContent(state)

        imageItemView?.bindState(state.imageState)
        textItemView?.bindState(state.textState)
        buttonItemView?.bindState(state.buttonState)
    }

    public override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn inside the clip, so their content is cut off at the rounded corners
        // too.
        canvas.withClip(path) {
            super.dispatchDraw(canvas)
        }
    }

    override fun draw(canvas: Canvas) {
        // draw paints the background, so clipping here rounds the background color as well.
        canvas.withClip(path) {
            super.draw(canvas)
        }
    }

    public override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // The bounds span the whole view; a 360 by 232 pixel card gives the rect 0, 0, 360, 232.
        bounds.set(EMPTY_BOUND, EMPTY_BOUND, width.toFloat(), height.toFloat())
        updatePath()
    }

    private companion object {
        val CORNER_RADIUS: Dp = 16.dp
        val DEFAULT_HEIGHT: Int = 232.dp.toPx()

        const val FULL_WEIGHT = 1f

        const val EMPTY_HEIGHT = 0

        const val EMPTY_BOUND = 0f
    }
}
