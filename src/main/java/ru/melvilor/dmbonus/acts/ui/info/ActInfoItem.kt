/*
 * Describes one info row: a required label and an optional value, each with its own text style
 * resource, plus padding, along with a View contract that renders it.
 */
package ru.melvilor.dmbonus.acts.ui.info

import androidx.annotation.StyleRes
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class ActInfoItem {

    /**
     * Data-class equality covers every field, so two states with the same id differ if a text,
     * style or padding changes.
     */
    data class State(
        val id: String,
        val info: CharSequence,
        @StyleRes
        val infoStyle: Int = R.style.Bold_100B_BaseDark,
        val infoValue: CharSequence? = null,
        @StyleRes
        val infoValueStyle: Int = R.style.Regular_100_BaseDark,
        val paddings: DpRect = DpRectPresets.defaultRect
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }

}
