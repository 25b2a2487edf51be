/*
 * Holds the state of a filter block of checkboxes, with its full and visible value lists, current
 * selection and header and clean callbacks, and a view contract that binds that state; the state
 * serves as a recycler item identified by its id field.
 */
package ru.melvilor.dmbonus.filters2.ui.filterssecondbasemultiple

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.ui.filterssecondonedescription.FilterDescriptionItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class FilterMultipleBlockItem {
    /**
     * The lambda fields take part in data class equality, so two states with equal data but
     * different callback instances compare unequal.
     */
    data class State(
        var id: String,
        var values: List<CheckBoxItem.State>,
        var visibleValues: List<CheckBoxItem.State>,
        val selectedList: List<FilterKeyIdWithType>,
        val titleValue: TextValueState,
        val descriptionState: FilterDescriptionItem.State? = null,
        var visibleCount: Int = 0,
        var realVisibleCount: Int = 0,
        var searchEnabled: Boolean = false,
        var expanded: Boolean = false,
        var enabled: Boolean = true,
        var onHeaderClick: ((isSelected: Boolean, id: String, isEncarta: Boolean) -> Unit)? = null,
        var showAllRes: Int,
        var cleanTextRes: Int,
        var onCleanClick: (selectedList: List<FilterKeyIdWithType>) -> Unit,
        val imageValue: ImageValue? = null,
        val isNewListingEnabled: Boolean,
        val margins: DpRect = DpRectPresets.presetRect111
    ) : IdProvider, RecyclerItem {

        /**
         * Returns the current id, so reassigning the var changes the reported identity.
         */
        override fun provideId(): String = id

        /**
         * Returns null, giving no view class for this item.
         */
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        /**
         * Receives the whole state, callbacks included, on each bind.
         */
        fun bindState(state: State)
    }
}
