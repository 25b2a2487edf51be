/*
 * Holds a timer list item's immutable data and the view contract that renders it. State carries
 * image and background URLs, title and subtitle, one text color, paddings, container background
 * and a nested countdown timer state, and provideId returns its id.
 */
package ru.melvilor.dmbonus.ui.customizedtimer

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.countdowntimer.CountDownTimer
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class CustomizedTimerItem {

    /**
     * paddings and containerBackground default to a preset rect and a transparent color resource,
     * so callers can omit them.
     */
    data class State(
        val id: String,
        val imageUrl: String,
        val backgroundUrl: String,
        val title: String,
        val subTitle: String,
        val textColor: Int,
        val paddings: DpRect = DpRectPresets.presetRect111,
        val containerBackground: ColorValue = ColorValue.Res(R.color.colorTransparent),
        val timerState: CountDownTimer.State
    ) : RecyclerItem {
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }

}
