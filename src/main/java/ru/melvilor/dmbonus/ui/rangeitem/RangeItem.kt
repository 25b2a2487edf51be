/*
 * Describes a range-filter row for a recycler list: the min and max bounds, an optional selected
 * start and end that default to null, a request state, and a callback that reports changes keyed
 * by filterKeyId.
 */
package ru.melvilor.dmbonus.ui.rangeitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyId
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class RangeItem {
    data class State(
        val id: String,
        val filterKeyId: FilterKeyId,
        val min: Int,
        val max: Int,
        val start: Int? = null,
        val end: Int? = null,
        val rangeChanged: (filterKeyId: FilterKeyId, min: Int?, max: Int?, start: Int?, end: Int?) -> Unit,
        val requestState: RequestState
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
