/*
 * Defines the data for one fast-filter chip in a list. State holds its text, counts, selection and
 * click callbacks, View renders a State, and FastFilterType decides which title field and which
 * callback the chip uses.
 */
package ru.melvilor.dmbonus.ui.filterssecondfastfilters


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import androidx.compose.ui.unit.DpRect

class FilterSecondFastFilterItem {

    data class State(
        val id: String,
        val type: FastFilterType,
        val filterId: String,
        val text: String? = null,
        val valuesCount: Int = 0,
        val selectedCount: Int? = null,
        val singleTitle: String? = null,
        val isSelected: Boolean,
        val isShowExpressIcon: Boolean = false,
        val filterKeyIdWithType: FilterKeyIdWithType? = null,
        val onClickRange: ((filterId: String?) -> Unit)? = null,
        var onClick: ((isManyValues: Boolean, filterId: String?, filterKeyIdWithType: FilterKeyIdWithType?) -> Unit)? = null,
        val isEnabled: Boolean = true,
        val dmPadding: DpRect? = null
    ): RecyclerItem {
        /**
         * The id field serves as the item's identity in the list.
         */
        override fun provideId(): String = id

        override fun withView() = null
    }

    interface View {

        fun bindState(state: State)
    }

    enum class FastFilterType(val value: String) {

        SINGLE(value = "single"),

        MULTIPLE(value = "multiple"),

        RANGE(value = "range");

        companion object {

            /**
             * Compares the input against each entry's string value and returns null for null or
             * unknown input; for example "range" gives RANGE and "Range" gives null.
             */
            fun fromValue(value: String?): FastFilterType? {
                return values().find { it.value == value }
            }
        }
    }
}
