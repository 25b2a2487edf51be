/*
 * Describes a store entry for a recycler list: State holds the display fields, an optional click
 * callback and an arbitrary payload, and Metro lists nearby stations with their line colours.
 */
package ru.melvilor.dmbonus.uikit.storeitem

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.label.LabelItem

@UikitComponentVersion(version = "2.1")
@Suppress("unused")
class StoreItem {
    /**
     * Receives the whole State through bindState.
     */
    interface View{
        fun bindState(state: State)
    }

    /**
     * Only id and title are required; every other field has a default, with hasDivider on and the
     * rest false or null.
     */
    data class State(
        val id: String,
        val distance: String? = null,
        val prefix: TextValueState? = null,
        val title: String,
        val isEmphasize: Boolean = false,
        val isFavorite: Boolean = false,
        val metro: List<Metro>? = null,
        val schedule: String? = null,
        val price: String? = null,
        val labels: List<LabelItem.State>? = null,
        val hasDivider: Boolean = true,
        val horizontalPaddings: ViewDimension.Dp? = null,
        val data: Any? = null,
        val onItemClick: ((State) -> Unit)? = null,
    ) : RecyclerItem{
        /**
         * The store's own id is used directly as the recycler item id.
         */
        override fun provideId() = id
        override fun withView(): Class<*>? = null
    }

    /**
     * @param name Название станции
     * @param branchColors Список цветов для отображения
     */
    data class Metro(
        val name: String,
        val branchColors: List<ColorValue>
    )
}
