/*
 * Holds the state of a filter category block row: radio item states, an optional narrow button and
 * a callback that receives the chosen category as a UiCategory.
 */
package ru.melvilor.dmbonus.ui.filtercategoryblock

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem

class FilterCategoryBlockItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val radioItemList: List<RadioItem.State>,
        val buttonNarrowState: ButtonNarrowItem.State?,
        val onCategoryClick: (UiCategory) -> Unit,
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    /**
     * Every field has a default except isPromo, which callers must always pass, possibly as null.
     */
    data class UiCategory(
        val title: String? = null,
        val level: Int? = null,
        val isChecked: Boolean = false,
        val id: String? = null,
        val site: String? = null,
        val name: String? = null,
        val alias: String? = null,
        val url: String? = null,
        val isPromo: Boolean?,
    )
}
