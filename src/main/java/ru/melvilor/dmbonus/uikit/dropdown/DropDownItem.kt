/*
 * Describes one dropdown row as an immutable State that a View binds, and exposes that State to
 * recycler lists through RecyclerItem, with id as its identity.
 */
package ru.melvilor.dmbonus.uikit.dropdown

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.utils.DpRectPresets

@UikitComponentVersion("1.1")
class DropDownItem {

    data class State(
        val id: String,
        val title: TextValueState,
        val caption: TextValueState? = null,
        val leadingIcon: ImageValue? = null,
        val trailingIcon: ImageValue? = null,
        val image: ImageValue? = null,
        val isSelected: Boolean = false,
        val padding: DpRect = DpRectPresets.presetRect050,
        val onClick: (() -> Unit)? = null,
    ) : RecyclerItem {

        /**
         * Recycler identity comes from id alone, unlike data-class equality, which also compares
         * the onClick lambda by reference.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: State)
    }
}
