/*
 * Shows a looping Lottie composition inside a FrameLayout. bindState sets the composition and
 * starts playback. Attach and detach callbacks resume and pause it, so the animation runs only
 * while the view is in a window.
 */
package ru.melvilor.dmbonus.battlepass.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import ru.melvilor.dmbonus.utils.AppLogger

class BattlePassLottieCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), BattlePassLottieCardItem.View {

    private var imageView: LottieAnimationView? = null

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        addView(createImageView())
    }

    private fun createImageView(): View {
        return LottieAnimationView(context)
            .also {
                it.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
                // Load failures are swallowed instead of crashing the view
                it.setFailureListener { _ ->
                    AppLogger.Level.ERROR
                }
                // Lets the view's bounds follow the composition's aspect ratio.
                it.adjustViewBounds = true
                // The animation loops forever; only pauseAnimation or detaching stops it.
                it.repeatCount = LottieDrawable.INFINITE
                imageView = it
            }
    }

    override fun bindState(state: BattlePassLottieCardItem.State) {
        // A null composition leaves whatever was shown before untouched.
        imageView?.let { imageView ->
            state.value?.let { value ->
                imageView.setComposition(value)
                // The play call is posted, so it runs on a later pass of the UI message queue
                // after the new composition is set.
                imageView.post { imageView.playAnimation() }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        imageView?.playAnimation()
    }

    override fun onDetachedFromWindow() {
        // Pausing happens before super, while the view is still attached.
        pauseAnimation()
        super.onDetachedFromWindow()
    }

    /**
     * Public so callers can stop playback without detaching the view.
     */
    fun pauseAnimation() = imageView?.pauseAnimation()
}
