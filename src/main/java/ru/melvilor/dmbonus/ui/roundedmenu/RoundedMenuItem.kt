/*
 * Defines the contract and immutable data for one rounded menu row. A view implementing View
 * renders a State, and State also serves as a RecyclerItem identified by its id.
 */
package ru.melvilor.dmbonus.ui.roundedmenu

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class RoundedMenuItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val icon: Int,
        val title: String,
        val titleStyle: Int? = null,
        val subTitle: String? = null,
        val subTitleStyle: Int? = null,
        val click: () -> Unit,
        val dpRect: DpRect? = null,
        val count: Int? = null,
        val requestState: RequestState = RequestState.Idle
    ): RecyclerItem {
        override fun provideId(): String  = id
        /**
         * Uses data-class equality over every field, including click, so a State rebuilt with a
         * new lambda instance counts as changed content.
         */
        override fun areContentsTheSame(other: RecyclerItem) = this == other
        override fun withView(): Class<out Any>? = null
    }
}
