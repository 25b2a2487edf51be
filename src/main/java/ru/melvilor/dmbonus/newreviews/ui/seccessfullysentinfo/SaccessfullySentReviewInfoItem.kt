/*
 * Holds the data for a list row that carries only an id and padding, plus the View contract that
 * binds it.
 */
package ru.melvilor.dmbonus.newreviews.ui.seccessfullysentinfo


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.utils.Colors
import androidx.compose.ui.unit.DpRect

class SaccessfullySentReviewInfoItem {

    data class State(
        val id: String = "",
        val dpPadding: DpRect = Colors.defaultPadding
    ) : RecyclerItem

    interface View {
        fun bindState(state: State)
    }
}
