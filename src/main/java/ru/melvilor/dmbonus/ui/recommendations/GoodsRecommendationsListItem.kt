/*
 * Plain data for a list entry with a title, a nested recycler container, an optional button and
 * click callbacks, together with the View contract that binds it; the State is a RecyclerItem
 * keyed by id.
 */
package ru.melvilor.dmbonus.ui.recommendations

import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class GoodsRecommendationsListItem {

    /**
     * id, titleColor and brandsContainerState have no defaults and must be supplied; title is an
     * optional Int and titleString an optional String, both null by default.
     */
    data class State(
        val id: String,

        val title: Int? = null,
        val titleString: String? = null,

        @ColorRes val titleColor: Int,

        @StyleRes val titleStyle: Int? = null,

        val brandsContainerState: RecyclerContainerItem.State,

        val contentDmPadding: DpRect = DpRectPresets.defaultPadding,

        val containerDmPadding: DpRect = DpRectPresets.defaultPadding,

        @ColorRes val contentBackgroundColor: Int? = null,

        @ColorRes val containerBackgroundColor: Int? = null,

        val onView: (() -> Unit)? = null,

        val onLink: (() -> Unit)? = null,

        val buttonState: ButtonItem.State? = null,

    ) : RecyclerItem {
        override fun provideId() = id
        override fun withView() = null
    }

    interface View {

        fun bindState(state: State)
    }
}
