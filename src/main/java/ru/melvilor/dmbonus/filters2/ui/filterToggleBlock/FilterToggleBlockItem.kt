/*
 * Describes one filter row with a title, an optional description and a switch, and the View
 * contract that renders it. State carries its own click callback, so a bound view reports taps
 * back to whoever built that State.
 */
package ru.melvilor.dmbonus.filters2.ui.filterToggleBlock

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.utils.DpRectPresets

class FilterToggleBlockItem {
    /**
     * onClick takes the non-null key, so a State whose filterKeyIdWithType is null never fires it.
     */
    data class State(
        val id: String,
        val margins: DpRect = DpRectPresets.presetRect111,
        val title: String,
        val description: String?,
        val filterKeyIdWithType: FilterKeyIdWithType?,
        val isSelected: Boolean,
        val isEnabled: Boolean,
        val onClick: (FilterKeyIdWithType) -> Unit,
    ) : IdProvider, RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
