package ru.melvilor.dmbonus.newreviews.ui.seccessfullysentinfo

import androidx.compose.ui.unit.j

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.utils.Colors

class SaccessfullySentReviewInfoItem {

    data class State(
        val id: String = "",
        val dpPadding: j = Colors.defaultPadding
    ) : RecyclerItem

    interface View {
        fun bindState(state: State)
    }
}
