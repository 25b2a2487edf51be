/*
 * Builds a fixed-height vertical card of an image, a text block filling the leftover height and a
 * button, and clips all its drawing to a rounded rectangle. onSizeChanged rebuilds the clip path
 * from the new size, and both draw and dispatchDraw apply it, so the background and the children
 * share the same rounded corners. bindState stores the state and its trackable visibility state,
 * sets the background colour and passes each sub-state to the matching child.
 */
package ru.melvilor.dmbonus.raffle.battlepass.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableView
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityState

class BattlePassPrizeCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
), TrackableView {

    private companion object {

        /**
         * Converted to pixels once, when the companion is first used.
         */
        val cardHeight: Int = 232.dpToPx()

        // In dp, converted when the clip path is built
        val cornerRadius: Float = 16f
    }

    var state: BattlePassPrizeCardItem.State? = null
        private set

    /**
     * Null until the first bindState, then replaced by each new state's value.
     */
    override var trackableState: VisibilityState? = null

    /**
     * Both are reused across size changes, so no objects are allocated during layout.
     */
    val bounds = RectF()
    val clipPath = Path()

    var imageView: BattlePassImageItemView? = null
    var textView: DmTextItemView? = null
    var buttonView: BattlePassButtonItemView? = null

    init {
        // Software layer for path clipping on older API levels
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, cardHeight)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        BattlePassImageItemView(context).also { view ->
            view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            imageView = view

            addView(view)
        }

        DmTextItemView(context).also { view ->
            view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0).apply {
                // Zero height with weight 1 gives the text whatever the image and button leave; if
                // they take 150px of a 600px card, the text gets 450px.
                weight = 1f
            }
            textView = view

            addView(view)
        }

        BattlePassButtonItemView(context).also { view ->
            view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            buttonView = view

            addView(view)
        }
    }

    fun bindState(state: BattlePassPrizeCardItem.State) {
        this.state = state
        trackableState = state.trackableState

        // The colour is resolved against this view's context on every bind.
        setBackgroundColor(state.backgroundColor.getColor(context))

        imageView?.bindState(state.image)

        textView?.bindState(state.text)

        buttonView?.bindState(state.button)
    }

    /**
     * Clipping here keeps the children's corners inside the rounded shape; restoreToCount in
     * finally resets the canvas even if drawing throws.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(clipPath)
        try {
            super.dispatchDraw(canvas)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    /**
     * draw also paints the background, so this clip rounds the background colour as well.
     */
    override fun draw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(clipPath)
        try {
            super.draw(canvas)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        // Reset drops the previous rectangle so only one rounded rect is in the path; a 300×600
        // size gives a rect from 0,0 to 300,600.
        clipPath.reset()
        clipPath.addRoundRect(
            bounds,
            cornerRadius.dpToPx(),
            cornerRadius.dpToPx(),
            Path.Direction.CW
        )
        clipPath.close()
    }
}
