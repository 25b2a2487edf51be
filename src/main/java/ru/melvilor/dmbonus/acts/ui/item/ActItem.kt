/*
 * Describes one act row for a recycler list: State carries the ids, title, optional
 * titleCodeStroked and date, paddings and click callback, and uses id as the item identity, while
 * View implementations render a State through bindState.
 */
package ru.melvilor.dmbonus.acts.ui.item

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.utils.DpRectPresets

class ActItem {

    data class State(
        val id: String,
        val actId: String,
        val orderId: String,
        val title: String,
        val titleCodeStroked: String?,
        val date: String?,
        val paddings: DpRect = DpRectPresets.defaultRect,
        val onClick: ((actId: String, orderId: String) -> Unit)? = null,
    ) : RecyclerItem {

        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: State)
    }
}
