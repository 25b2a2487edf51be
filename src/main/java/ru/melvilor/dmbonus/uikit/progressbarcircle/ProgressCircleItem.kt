/*
 * Input for a circular progress bar: a start percent and a signed delta to move by, colors, ring
 * thickness in dip, an optional callback and a delay, as a RecyclerItem keyed by id, plus the View
 * interface that binds it.
 */
package ru.melvilor.dmbonus.uikit.progressbarcircle

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken

class ProgressCircleItem {
    data class State(
        val id: String,
        val percent: Int,
        val delta: Int,
        val backgroundColor: ColorValue = ColorToken.Base.light2,
        val progressColor: ColorValue = ColorToken.Focus.normal,
        val circleThicknessInDip: Int = 3,
        val onProgressAnimationFinished: (() -> Unit)? = null,
        val animDelay: Long = 200
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
