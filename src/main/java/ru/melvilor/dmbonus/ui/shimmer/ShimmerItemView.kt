/*
 * Shows a pulsing placeholder box for loading lists. The init block sets full-width layout params
 * and posts the alpha shimmer setup to the front of the main queue, so that setup runs only after
 * construction returns. bindState then sizes and decorates the view and starts the shimmer, and
 * detaching from the window stops it.
 */
package ru.melvilor.dmbonus.ui.shimmer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp

class ShimmerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShimmerFrameLayout(context, attrs, defStyleAttr), ShimmerItem.View {

    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )
        // Configure the shimmer effect ahead of other queued main-thread work
        mainHandler.postAtFrontOfQueue {
            setShimmer(
                Shimmer.AlphaHighlightBuilder()
                    .setBaseAlpha(1f)
                    .setHighlightAlpha(0.5f)
                    .setRepeatDelay(0L)
                    .build(),
            )
        }
    }

    override fun bindState(state: ShimmerItem.State) = with(state) {
        // Width and height from State go straight into the layout params, so they are pixels or
        // the MATCH_PARENT and WRAP_CONTENT constants, not dp.
        layoutParams = layoutParams.apply {
            width = state.width
            height = state.height
        }
        // Null margins or a null corner skip these steps, so the view keeps whatever values it
        // already had.
        margins?.let {
            setMarginRect(it)
        }
        corner?.let {
            setRoundedCornersDp(it.value, this@ShimmerItemView)
        }
        setPaddingOrSkip(paddings)
        setBackgroundResource(backgroundRes)
        showShimmer(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopShimmer()
    }
}
