/*
 * Hosts a looping Lottie animation that fills a full-width frame. The animation view is created
 * once, with a failure listener and adjusted view bounds, and repeats without end. The frame calls
 * into it each time it is attached to or detached from a window.
 */
package ru.melvilor.dmbonus.raffle.battlepass.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

internal class BattlePassLottieCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var animationView: LottieAnimationView? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        animationView = LottieAnimationView(context).also {
            it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            it.setFailureListener(LottieFailureListener())
            it.setAdjustViewBounds(true)
            it.repeatCount = LottieDrawable.INFINITE
            addView(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animationView?.r()
    }

    /**
     * Here the animation call comes before super.onDetachedFromWindow, the reverse of the order
     * used on attach.
     */
    override fun onDetachedFromWindow() {
        animationView?.q()
        super.onDetachedFromWindow()
    }

    companion object {
        val defaultMode = 0
    }
}
