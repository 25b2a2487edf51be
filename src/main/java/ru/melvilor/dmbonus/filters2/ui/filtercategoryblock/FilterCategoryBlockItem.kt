/*
 * Describes the data for a filter block in which a category is picked from a list of radio items,
 * with an optional narrow button below them. A view implementing View receives a State and draws
 * it. State is a RecyclerItem whose id is returned from provideId, and onCategoryClick hands a
 * UiCategory back to whoever built the state.
 */
package ru.melvilor.dmbonus.filters2.ui.filtercategoryblock

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class FilterCategoryBlockItem {

    interface View {

        fun bindState(state: State)
    }

    /**
     * Besides the radio items, the state holds the optional button state, a flag for the new
     * listing look, the margins in dp (defaulting to a preset) and the category click callback.
     */
    data class State(
        val id: String,
        val radioItemList: List<RadioItem.State>,
        val buttonNarrowState: ButtonNarrowItem.State?,
        val isNewListingEnabled: Boolean = false,
        val margins: DpRect = DpRectPresets.presetRect111,
        val onCategoryClick: (UiCategory) -> Unit
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    /**
     * isPromo is the only field without a default, so every call site must pass it, even if only
     * as null.
     */
    data class UiCategory(val title: String? = null,
                          val level: Int? = null,
                          val isChecked: Boolean = false,
                          val id: String? = null,
                          val site: String? = null,
                          val name: String? = null,
                          val alias: String? = null,
                          val url: String? = null,
                          val isPromo: Boolean?,
                          val isTag: Boolean = false)
}
