/*
 * Describes one row of a list: the View contract that receives a State, and the State itself,
 * which holds the row's id and its padding as a DpRect.
 */
package ru.melvilor.dmbonus.reviews.ui.seccessfullysentinfo

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class SaccessfullySentReviewInfoItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String = "",
        val dpPadding: DpRect = DpRectPresets.defaultRect
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
