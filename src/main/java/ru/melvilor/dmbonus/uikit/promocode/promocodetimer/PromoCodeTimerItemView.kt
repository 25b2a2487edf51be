/*
 * Renders a clock icon with countdown text for a promo code's end date inside a wrapped
 * CompoundIconTextItemView. bindState stores the item, then formatExpireData computes the first
 * text and colour from the milliseconds left and launches the timer job. bindUi turns that result
 * into the inner view's state. Window attach and detach are forwarded to the timer, and savedState
 * lets a reattached view rebuild its timer state from the last bound item.
 */
package ru.melvilor.dmbonus.uikit.promocode.promocodetimer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.ui.unit.Dp
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItemView
import ru.melvilor.dmbonus.uikit.promocode.promocodetimer.countdowntimer.CountDownTimer
import ru.melvilor.dmbonus.uikit.promocode.promocodetimer.countdowntimer.CountDownTimerState
import ru.melvilor.dmbonus.utils.dpToPx

class PromoCodeTimerItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PromoCodeTimerItem.View {

    private var textIconView: CompoundIconTextItemView
    private val timer = CountDownTimer(context = context)
    /**
     * Null until the first bindState, in which case the attach callback yields no timer state.
     */
    private var savedState: PromoCodeTimerItem.State? = null

    private companion object {
        /**
         * Converted from dp to pixels once, when the companion is initialised.
         */
        val IMAGE_TEXT_SPACE = Dp(4F).dpToPx()
        val ICON_SIZE = Dp(20F).dpToPx()
    }

    init {
        textIconView = CompoundIconTextItemView(context)
            .apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
        this.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        addView(textIconView)
    }

    internal fun bindUi(state: CountDownTimerState) {
        val (text, color) = state
        val icon = CompoundIconTextItem.Icon(iconValue = ImageValue.Res(R.drawable.ic_24_clock))
        val colorValue = ColorValue.Res(color)

        // Reusing the inner view's existing state keeps its padding, icon size and text style, and
        // swaps only the text, icon and colours; the first bind builds a full state instead.
        val itemState = textIconView.state
            ?.copy(
                text = text,
                iconLeft = icon,
                textColor = colorValue,
                iconTintColor = colorValue
            )
            ?: CompoundIconTextItem.State(
                text = text,
                iconLeft = icon,
                iconPadding = IMAGE_TEXT_SPACE,
                textColor = colorValue,
                iconSize = ICON_SIZE,
                iconTintColor = colorValue,
                textAppearance = ru.melvilor.dmbonus.zoo.R.style.Regular_100
            )

        textIconView.bindState(itemState)
    }

    override fun bindState(state: PromoCodeTimerItem.State) {
        // Kept so that a reattached view restarts its timer from it.
        savedState = state
        bindUi(formatExpireData(state))
    }

    fun formatExpireData(state: PromoCodeTimerItem.State): CountDownTimerState {
        val timeSuffix = state.endDate.time
        // Milliseconds left: an end date 90,000 ms after now gives 90000, and a past end date
        // gives a negative value, which is passed on unchanged.
        val timeDiff = (timeSuffix - System.currentTimeMillis())
        val res = timer.getTimerTextValue(timeDiff, timeSuffix, state.isShowSeconds)
        // Called on every bind, each time with the state's tick interval and seconds flag.
        this.timer.launchTimerJob(
            timeDiff, timeSuffix,
            tickIntervalMillis = state.tickIntervalMillis,
            isShowSeconds = state.isShowSeconds
        )
        return res
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Second callback supplies the timer state for the saved item, if any
        this.timer.onAttachedToWindow(::bindUi) { savedState?.let { state -> formatExpireData(state) } }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Forwarded so the timer is told each time the view leaves the window.
        this.timer.onDetachedFromWindow()
    }
}
