/*
 * Defines the data a short discount label needs as a recycler item, and the View contract that
 * receives it. State carries an id, which provideId returns, a Size, optional margins and a fill
 * Style, and withView returns null. A view implementing View gets each State through bindState and
 * reads Size.value for its dimensions.
 */
package ru.melvilor.dmbonus.uikit.labeldiscountshort

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.UikitComponentVersion

@UikitComponentVersion(version = "1.4")
object LabelDiscountShortItem {
    data class State(
        val id: String,
        val size: Size = Size.Small,
        val margins: DpRect? = null,
        val fill: Style = Style.FOCUS,
    ): RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }

    /**
     * The view uses value as both height and minimum width in dp, so Small gives 20 by 20 and
     * Medium 24 by 24 at least.
     */
    enum class Size(val value: Int) {
        Small(20),
        Medium(24)
    }

    enum class Style {
        FOCUS,
        FOCUS_OUTLINE
    }
}
