/*
 * Models one map filter chip as an immutable State that any MapFilterItem.View renders through
 * bindState. The State is also a RecyclerItem whose identity is the caller-supplied id. It carries
 * the MapFilter and the click callback that later receives that filter.
 */
package ru.melvilor.dmbonus.ui.mapfilterItem

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.store.MapFilter
import ru.melvilor.dmbonus.model.store.StoreFilter

class MapFilterItem {

    interface View {
        fun bindState(state: State)
    }

    /**
     * clickAction gets only filter, not the whole state; selected and enabled together decide how
     * the chip looks.
     */
    data class State(
        val id: String,
        val icon: Int? = null,
        val title: String? = null,
        val count: Int,
        val showCount: Boolean = true,
        val filter: MapFilter,
        val filter2: StoreFilter? = null,
        val onMap: Boolean,
        val selected: Boolean,
        val enabled: Boolean = true,
        val showBadge: Boolean = false,
        val cutMaxCount: Boolean = false,
        val hideUnSelectIcon: Boolean = false,
        val isVisibleElevation: Boolean = true,
        val margins: DpRect? = null,
        val clickAction: (MapFilter) -> Unit
    ): RecyclerItem {

        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }
}
