/*
 * Shows an icon with an item count beside it, widening its container to fit the count and fading
 * the count in or out. bindState drives everything: it keeps the state for the click handler and
 * sets visibility. It then either formats the count and calls showCounter, or calls hideCounter.
 * Both transitions share a width ValueAnimator and the count's alpha animator, and they cancel
 * both before starting, so a new state takes over from a running transition.
 */
package ru.melvilor.dmbonus.ui.favoritegoodscounter

import android.animation.Animator
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import kotlin.math.abs
import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.ext.makeVisible
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ui.R

class FavoriteGoodsCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    FavoriteGoodsCounter.View {

    private var animator: ValueAnimator? = null
    private var propertyAnimator: ViewPropertyAnimator? = null

    private var state: FavoriteGoodsCounter.State? = null

    private val image: ImageView
    private val count: TextView
    private val container: View

    private val fullWidth: Float
    private val full2Width: Float
    private val full3Width: Float
    private val full4Width: Float
    private val defWidth: Float
    private val manyItemsString: String

    /**
     * Counts of 1000 or more show the fixed many-items string, so counts from 0 to 999 take at
     * most three characters.
     */
    private fun getCountString(count: Int): String {
        return if (count >= 1000) manyItemsString else count.toString()
    }

    /**
     * Picks the container width by text length: 7 gives fullWidth, 42 gives full2Width and 999
     * gives full3Width. Text of four or more characters uses full4Width.
     */
    private fun getNewWidth(text: String): Float {
        return when (text.length) {
            0 -> defWidth
            1 -> fullWidth
            2 -> full2Width
            3 -> full3Width
            else -> full4Width
        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.favorite_goods_counter_view, this, true)
        image = view.findViewById(R.id.favorite_goods_counter_image)
        count = view.findViewById(R.id.favorite_goods_counter_count)
        container = view.findViewById(R.id.favorite_goods_counter_container)
        count.alpha = 0f
        fullWidth = context.resources.getDimension(ru.melvilor.dmbonus.zoo.R.dimen.favorite_goods_counter_1)
        full2Width = context.resources.getDimension(ru.melvilor.dmbonus.zoo.R.dimen.favorite_goods_counter_2)
        full3Width = context.resources.getDimension(ru.melvilor.dmbonus.zoo.R.dimen.favorite_goods_counter_3)
        full4Width = context.resources.getDimension(ru.melvilor.dmbonus.zoo.R.dimen.favorite_goods_counter_4)
        defWidth = context.resources.getDimension(ru.melvilor.dmbonus.zoo.R.dimen.favorite_goods_counter_0)
        manyItemsString = context.getString(ru.melvilor.dmbonus.zoo.R.string.many_items_favorites)
        layoutTransition = LayoutTransition()

        // Clicks read the latest bound state, so nothing happens before bindState or while its
        // clickAction is null.
        setOnDebouncedClickListener { state?.clickAction?.invoke() }
    }

    private fun hideCounter() {
        animator?.cancel()
        animator?.cancel()
        propertyAnimator?.setListener(null)
        propertyAnimator?.cancel()
        clearAnimation()
        count.clearAnimation()
        propertyAnimator = count.animate()
            .alpha(0f)
            .setDuration(200)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // The count becomes gone only once the fade-out completes. Until then the hide
                    // branch in bindState can still run.
                    count.makeGone()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        propertyAnimator?.start()
        // The animator runs from 0 to the width gap, and the width is set to the gap minus the
        // progress plus defWidth. From 100 pixels with defWidth 40 it shrinks from 100 to 40. The
        // layout width is read as a pixel size.
        val abs = abs(container.layoutParams.width - defWidth)
        animator = ValueAnimator.ofFloat(abs)
        animator?.addUpdateListener { valueAnimator ->
            val i = (valueAnimator.animatedValue as Float).toInt()
            val layoutParams = container.layoutParams
            layoutParams.width = (abs-i+defWidth).toInt()
            container.layoutParams = layoutParams
        }
        animator?.duration = 400
        animator?.start()
    }

    private fun showCounter(newWidth: Float) {
        count.makeVisible()
        animator?.cancel()
        // The listener is cleared before cancelling, so a cancelled fade-out cannot reach its end
        // callback and make the count gone just after it is shown.
        propertyAnimator?.setListener(null)
        propertyAnimator?.cancel()
        clearAnimation()
        count.clearAnimation()
        // Animates the width by the signed difference from the current layout width. Going from 40
        // to 70 pixels runs 0 to 30 and sets 40 plus the progress; a smaller target shrinks the
        // width instead.
        val width = container.layoutParams.width
        animator = ValueAnimator.ofFloat(newWidth - width)
        animator?.addUpdateListener { valueAnimator ->
            val i = (valueAnimator.animatedValue as Float).toInt()
            val layoutParams = container.layoutParams
            layoutParams.width = width + i
            container.layoutParams = layoutParams
        }
        animator?.duration = 400
        animator?.start()
        propertyAnimator = count.animate()
            .alpha(1f)
            .setDuration(600)
        propertyAnimator?.start()
    }

    override fun bindState(state: FavoriteGoodsCounter.State) {
        this.state = state

        visibility = if (state.visible) View.VISIBLE else View.GONE
        if (state.showCount) {
            val countString = getCountString(state.count)
            // A change in character count resets the count to transparent, so the new text fades
            // in over the new width. Same-length updates swap the text without a visible fade.
            if (count.text.length != countString.length) count.alpha = 0f
            count.text = countString
            val newWidth = getNewWidth(countString)
            showCounter(newWidth)
        } else if (count.visibility == View.VISIBLE) {
            hideCounter()
        }
    }

    fun setTint(colorInt: Int) {
        image.drawable.setTint(colorInt)
        count.setTextColor(colorInt)
    }
}
