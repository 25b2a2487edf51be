/*
 * Gives the horizontal counterpart of the spacer row, with a width in place of a height and no
 * modifier; State identity comes from id alone.
 */
package ru.melvilor.dmbonus.ui.empty

import androidx.annotation.ColorRes
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class EmptyVerticalItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val widthDp: Int? = null,
        val padding: DpRect = DpRectPresets.presetRect001,
        @ColorRes
        val delimiterBackgroundColor: Int? = null,
        val backgroundColor: Int? = null
    ) : RecyclerItem {

        /**
         * Every field besides id is compared, so a change in width, padding or either color marks
         * the content as changed.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return other is State
                    && widthDp == other.widthDp
                    && padding == other.padding
                    && delimiterBackgroundColor == other.delimiterBackgroundColor
                    && backgroundColor == other.backgroundColor
        }

        override fun provideId(): String = id
    }

}
