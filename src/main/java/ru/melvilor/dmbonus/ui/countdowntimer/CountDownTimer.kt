/*
 * Holds the data a countdown timer item is built from: the end time as text and optionally in
 * milliseconds, an optional finish callback and background, sizing in a Container, and a display
 * type. It also defines a View contract that receives it through bindState.
 */
package ru.melvilor.dmbonus.ui.countdowntimer

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.utils.DpRectPresets

class CountDownTimer {

    /**
     * Pairs a width with a layout weight. Fixed keeps the given width with weight 0, and Max pairs
     * a 0 dp width with weight 1.
     */
    sealed class WidthParams(
        open val width: ViewDimension,
        val weight: Float
    ) {
        data class Fixed(override val width: ViewDimension) : WidthParams(width, 0f)
        object Max : WidthParams(ViewDimension.Dp(0), 1f)
    }

    /**
     * With the defaults, the timer is a fixed 50 dp wide with weight 0 and wraps its height, with
     * a 44 dp maximum.
     */
    data class Container(
        val widthParams: WidthParams = WidthParams.Fixed(ViewDimension.Dp(50)),
        val height: ViewDimension = ViewDimension.WrapContent,
        val maxHeight: ViewDimension = ViewDimension.Dp(44),
        val padding: DpRect = DpRectPresets.presetRect111,
    )

    data class State(
        val id: String,
        val endTime: String,
        val endTimeInMillis: Long? = null,
        val onFinish: (() -> Unit)? = null,
        val background: Int? = null,
        val container: Container = Container(),
        val timerType: CountDownTimerType = CountDownTimerType.DEFAULT
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    enum class CountDownTimerType {
        DEFAULT, HOURS_AND_MINUTES
    }

    interface View {

        fun bindState(state: State)
    }
}
