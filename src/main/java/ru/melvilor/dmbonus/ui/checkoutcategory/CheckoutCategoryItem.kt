/*
 * Holds the state of one checkout category list item and the view contract that displays it.
 */
package ru.melvilor.dmbonus.ui.checkoutcategory

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.commons.Picture

class CheckoutCategoryItem {

    data class State(
        val id: String,
        val picture: Picture?,
        val name: String,
        val isSelected: Boolean,
        val onClick: () -> Unit
    ) : RecyclerItem {

        /**
         * Leaves out id and onClick, so a new callback alone does not count as changed content;
         * identity comes from provideId.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean =
            other is State
                    && picture == other.picture
                    && name == other.name
                    && isSelected == other.isSelected

        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }

}
