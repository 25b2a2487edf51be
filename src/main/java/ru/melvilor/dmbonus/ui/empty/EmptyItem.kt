/*
 * Describes a spacer row for a recycler list: a View contract and a State that gives the height,
 * padding, an optional delimiter color, a background color and a modifier.
 */
package ru.melvilor.dmbonus.ui.empty

import androidx.annotation.ColorRes
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier
import ru.melvilor.dmbonus.utils.DpRectPresets

class EmptyItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val heightDp: Int? = null,
        val padding: DpRect = DpRectPresets.presetRect001,
        @ColorRes
        val delimiterBackgroundColor: Int? = null,
        @ColorRes
        val backgroundColor: Int? = null,
        val modifier: Modifier? = null
    ) : RecyclerItem {

        /**
         * The modifier is not compared, so two states that differ only in modifier count as having
         * the same content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return (other is State)
                    && other.heightDp == heightDp
                    && padding == other.padding
                    && delimiterBackgroundColor == other.delimiterBackgroundColor
                    && backgroundColor == other.backgroundColor
        }

        override fun provideId(): String = id
    }

}
