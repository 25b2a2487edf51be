/*
 * Describes one recycler row of ready orders as an immutable State plus a View contract that binds
 * it; each data pair couples a heading string with its goods previews.
 */
package ru.melvilor.dmbonus.ui.readyorders

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.delivery.GoodsPreview
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import androidx.compose.ui.unit.DpRect

class ReadyOrdersItem {
    data class State(
        val id: String,
        val paddings: DpRect? = null,
        val clicked: () -> Unit,
        val requestState: RequestState,
        val data: List<Pair<String, List<GoodsPreview>>>,
    ) : RecyclerItem {
        override fun provideId() = id

        /**
         * Data-class equality includes the clicked lambda, which is compared by reference.
         */
        override fun areContentsTheSame(other: RecyclerItem) = this == other
    }

    interface View {
        fun bindState(state: State)
    }
}
