/*
 * Models one single-choice filter block as a list item. A State carries the block's radio options,
 * the options currently shown, the selected keys, the title, counters, flags and click callbacks,
 * and a View receives it through bindState to render it.
 */
package ru.melvilor.dmbonus.filters2.ui.filterssecondbasesingle

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import androidx.compose.ui.unit.DpRect

class FilterSingleBlockItem {

    /**
     * values and visibleValues are separate lists; most fields are var and can be reassigned,
     * while selectedList, titleValue, isNewListingEnabled and margins stay fixed.
     */
    data class State(
        var id: String,
        var values: List<RadioItem.State>,
        var visibleValues: List<RadioItem.State>,
        val selectedList: List<FilterKeyIdWithType>,
        val titleValue: TextValueState,
        var visibleCount: Int = 0,
        var realVisibleCount: Int = 0,
        var searchEnabled: Boolean = false,
        var expanded: Boolean = false,
        var enabled: Boolean = true,
        var onHeaderClick: ((Boolean, String, Boolean) -> Unit)? = null,
        var showAllRes: Int,
        var cleanTextRes: Int,
        var onCleanClick: ((selectedList: List<FilterKeyIdWithType>) -> Unit),
        val isNewListingEnabled: Boolean = false,
        val margins: DpRect = DpRectPresets.presetRect111
    ) : IdProvider, RecyclerItem {

        /**
         * Identity comes from id alone, so two States with equal ids report the same identity even
         * if their other fields differ.
         */
        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
