/*
 * Shows a CompoundIconTextItem.State as a styled text view with up to four compound icons.
 * bindState keeps the state in a field and copies its size, spacing, click handling, text styling
 * and icons onto the view. On each measure pass, onMeasure reads that stored state and moves the
 * side icons to the top or bottom edge, or the top and bottom icons to the left or right edge, as
 * each icon's gravity asks. Until bindState has run, state is null, so measuring repositions
 * nothing and a click does nothing.
 */
package ru.melvilor.dmbonus.uikit.dmtextitem

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.graphics.drawable.updateBounds
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView

class CompoundIconTextItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DmTextView(context, attrs, defStyleAttr), CompoundIconTextItem.View {

    private companion object {
        // Indexes of the drawables returned by getCompoundDrawables()
        const val LEFT_INDEX = 0
        const val TOP_INDEX = 1
        const val RIGHT_INDEX = 2
        const val BOTTOM_INDEX = 3
    }

    var state: CompoundIconTextItem.State? = null
        private set

    /**
     * The lambda reads the state field at click time instead of capturing one state, so this
     * single instance calls whatever onClick the latest bound state holds.
     */
    private val onClickListener: (View) -> Unit = { state?.onClick?.invoke() }

    override fun bindState(state: CompoundIconTextItem.State) {
        this.state = state
        with(state) {
            // A null tag keeps the earlier tag rather than clearing it. The same holds for
            // textAppearance, textColor, iconTintColor and iconPadding below, so a rebind with
            // nulls leaves earlier values in place.
            tag?.let { this@CompoundIconTextItemView.tag = it }
            setWidth(width.value, this@CompoundIconTextItemView)
            setPaddingOrSkip(padding)
            setMarginsOrSkip(margins)
            updateOnClickListener(state)
            // The appearance is applied before textColor so that an explicit color overrides any
            // color the appearance style sets.
            textAppearance?.let {
                setTextAppearance(it.toInt())
            }
            textColor?.let {
                setTextColor(getColor(it))
            }
            iconTintColor?.let {
                ColorStateList.valueOf(getColor(it))?.also { colorStateList ->
                    compoundDrawableTintList = colorStateList
                }
            }
            // With no gravity given, the text is aligned to the start and centered vertically.
            setGravity(gravity ?: (Gravity.START or Gravity.CENTER_VERTICAL))
            this@CompoundIconTextItemView.text = text
            iconPadding?.let {
                compoundDrawablePadding = it.toInt()
            }
            updateCompoundIcons(state)
        }
    }

    /**
     * With no onClick, the listener is removed and isClickable is cleared so the view no longer
     * takes clicks.
     */
    private fun updateOnClickListener(state: CompoundIconTextItem.State) {
        if (state.onClick != null) {
            setClickAction(onClickListener)
        } else {
            setOnClickListener(null)
            isClickable = false
        }
    }

    private fun updateCompoundIcons(state: CompoundIconTextItem.State) {
        load(
            state.iconLeft?.iconValue, state.iconTop?.iconValue,
            state.iconRight?.iconValue, state.iconBottom?.iconValue,
            state.iconSize
        )
    }

    /**
     * The adjustments run after super.onMeasure because they need measuredHeight and measuredWidth
     * and the drawables' current bounds; they repeat on every measure pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        updateHorizontalIcons(measuredHeight)
        updateVerticalIcons(measuredWidth)
    }

    private fun updateHorizontalIcons(measuredHeight: Int) {
        state?.iconLeft?.let { iconItem ->
            val iconDrawable = compoundDrawables[LEFT_INDEX]
            updateGravityHorizontalDrawables(measuredHeight, iconItem, iconDrawable)
        }
        state?.iconRight?.let { iconItem ->
            val iconDrawable = compoundDrawables[RIGHT_INDEX]
            updateGravityHorizontalDrawables(measuredHeight, iconItem, iconDrawable)
        }
    }

    /**
     * Gravity is compared with ==, so only exactly TOP or BOTTOM moves the icon; other values keep
     * its bounds. Example: measuredHeight 100, icon height 24, padding 8. TOP gives transformation
     * -50+12=-38 and bounds -30..-6, which lifts a vertically centered icon (top at 38) so its top
     * sits at 8. BOTTOM gives 50+12-8=54 and bounds 30..54, which puts its bottom at 92.
     */
    private fun updateGravityHorizontalDrawables(
        measuredHeight: Int,
        iconItem: CompoundIconTextItem.Icon?,
        iconDrawable: Drawable?
    ) {
        iconDrawable?.let {
            val isGravityTop = iconItem?.gravity == Gravity.TOP
            val isGravityBottom = iconItem?.gravity == Gravity.BOTTOM

            val bounds = it.bounds
            val iconHeight = bounds.height()
            val textHeight = measuredHeight
            val halfHeight = iconHeight / 2
            val halfTextHeight = textHeight / 2
            if (isGravityTop) {
                val transformation = -halfTextHeight + halfHeight
                val startY = transformation + paddingTop
                val endY = startY + iconHeight
                it.updateBounds(top = startY, bottom = endY)
            }
            if (isGravityBottom) {
                val transformation = halfTextHeight + halfHeight
                val endY = transformation - paddingBottom
                val startY = endY - iconHeight
                it.updateBounds(top = startY, bottom = endY)
            }
        }
    }

    private fun updateVerticalIcons(measuredWidth: Int) {
        state?.iconTop?.let { iconItem ->
            val iconDrawable = compoundDrawables[TOP_INDEX]
            updateGravityVerticalDrawables(measuredWidth, iconItem, iconDrawable)
        }
        state?.iconBottom?.let { iconItem ->
            val iconDrawable = compoundDrawables[BOTTOM_INDEX]
            updateGravityVerticalDrawables(measuredWidth, iconItem, iconDrawable)
        }
    }

    /**
     * This mirrors the horizontal case along the width. It uses paddingStart and paddingEnd while
     * checking LEFT and RIGHT gravity. Example: measuredWidth 200, icon width 24, paddingStart 16.
     * LEFT gives -100+12+16=-72 and bounds -72..-48.
     */
    private fun updateGravityVerticalDrawables(
        measuredWidth: Int,
        iconItem: CompoundIconTextItem.Icon?,
        iconDrawable: Drawable?
    ) {
        iconDrawable?.let {
            val isGravityLeft = iconItem?.gravity == Gravity.LEFT
            val isGravityRight = iconItem?.gravity == Gravity.RIGHT

            val bounds = it.bounds
            val iconWidth = bounds.width()
            val textWidth = measuredWidth
            val halfWidth = iconWidth / 2
            val halfTextWidth = textWidth / 2
            if (isGravityLeft) {
                val transformation = -halfTextWidth + halfWidth
                val startX = transformation + paddingStart
                val endX = startX + iconWidth
                it.updateBounds(left = startX, right = endX)
            }
            if (isGravityRight) {
                val transformation = halfTextWidth + halfWidth
                val endX = transformation - paddingEnd
                val startX = endX - iconWidth
                it.updateBounds(left = startX, right = endX)
            }
        }
    }
}
