/*
 * Describes one selectable category tile as a list item. Its state carries the id, picture, name,
 * selection flag and a click callback. A view implementing the nested interface renders that
 * state.
 */
package ru.melvilor.dmbonus.checkout.ui.checkoutcategory

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse

class CheckoutCategoryItem {

    data class State(
        val id: String,
        val picture: PictureResponse?,
        val name: String,
        val isSelected: Boolean,
        val onClick: () -> Unit,
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? = null

        override fun provideId() = id

        /**
         * Only the picture, name and selection are compared, so a new onClick lambda alone never
         * makes the list treat the item as changed.
         */
        override fun areContentsTheSame(other: RecyclerItem) =
            other is State
                    && picture == other.picture
                    && name == other.name
                    && isSelected == other.isSelected
    }

    interface View {
        fun bindState(state: State)
    }
}
