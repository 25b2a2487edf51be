/*
 * Describes one product list row: State holds its id, name, optional image, container colour and
 * optional margins and paddings, and View draws it through bindState.
 */
package ru.melvilor.dmbonus.product.ui.productitem

import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.uikit.base.ColorValue

class LocalProductItem {

    data class State(
        val id: String,
        val name: String,
        val imageUrl: String?,
        val containerColor: ColorValue,
        val margins: DpRect? = null,
        val paddings: DpRect? = null,
    ) : RecyclerItem {
        /**
         * The recycler identifies this row by its id.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
