/*
 * Renders a CustomizedTimerItem.State into an inflated layout holding a background image, a
 * foreground image, title and subtitle texts and a nested timer view. Setup happens once in init:
 * two shimmer placeholders are built, the item gets full width and content height, and both images
 * get 16dp clipped corners. bindState then applies every field of the state and passes the timer
 * state on to the timer view, and safeCancel forwards to that timer.
 */
package ru.melvilor.dmbonus.ui.customizedtimer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.unit.dp
import com.facebook.shimmer.ShimmerDrawable
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.ui.databinding.CustomizedTimerViewBinding
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.ShimmerFactory

class CustomizedTimerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CustomizedTimerItem.View {

    private val binding: CustomizedTimerViewBinding
    private val shimmerDrawable: ShimmerDrawable
    private val imageShimmerDrawable: ShimmerDrawable
    /**
     * Holds the last bound state; only bindState writes it.
     */
    private var state: CustomizedTimerItem.State? = null

    init {
        // Passing this as the parent attaches the inflated layout under this FrameLayout.
        binding = CustomizedTimerViewBinding.inflate(LayoutInflater.from(context), this)
        shimmerDrawable = ShimmerDrawable().apply {
            setShimmer(
                ShimmerFactory(context).createShimmer(
                    color = getColor(ColorToken.Base.light2)
                )
            )
        }
        imageShimmerDrawable = ShimmerDrawable().apply {
            setShimmer(
                ShimmerFactory(context).createShimmer(
                    color = getColor(ColorToken.Base.light2)
                )
            )
        }
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setRoundedCornersDp(16.dp, binding.backgroundImage)
        setRoundedCornersDp(16.dp, binding.image)
        // The rounded outline clips the image content only when clipToOutline is true; without it
        // the corners would stay square.
        binding.backgroundImage.clipToOutline = true
        binding.image.clipToOutline = true
    }

    override fun bindState(state: CustomizedTimerItem.State) {
        this.state = state
        setPaddingOrSkip(state.paddings)
        setBackgroundColor(getColor(state.containerBackground))
        // Each image has its own shimmer drawable as its placeholder.
        binding.backgroundImage.load(ImageValue.Url(state.backgroundUrl), shimmerDrawable)
        binding.image.load(ImageValue.Url(state.imageUrl), imageShimmerDrawable)
        // INVISIBLE rather than GONE keeps the image's layout space when imageUrl is empty, and
        // load has still been called for it.
        binding.image.visibility = if (state.imageUrl.isEmpty()) INVISIBLE else VISIBLE
        binding.titleTextView.text = state.title
        // textColor is a color int rather than a resource id, and the subtitle below uses the same
        // value.
        binding.titleTextView.setTextColor(state.textColor)
        binding.subtitleTextView.text = state.subTitle
        binding.subtitleTextView.setTextColor(state.textColor)
        binding.timer.bindState(state.timerState)
    }

    /**
     * Stops only the nested timer; the bound state and images stay as they are.
     */
    fun safeCancel() {
        binding.timer.safeCancel()
    }

}
