/*
 * Declares the data and binding contract for the promo code entry row: State carries the input
 * text, error, loading flag, found codes and callbacks, and View renders it.
 */
package ru.melvilor.dmbonus.ui.promocodes

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

class PromoCodesItem {

    class State(
        val dmPadding: DpRect,
        val labelRes: Int,
        val inputText: String? = null,
        val codes: List<CategoryItem.State> = emptyList(),
        val isLoading: Boolean = false,
        val errorText: String? = null,
        val isNeedClearFocus: Boolean = true,
        val clickAction: () -> Unit,
        val onValueChanged: ((String)-> Unit)? = null,
        val onFocusChange: ((Boolean)-> Unit)? = null,
    ) : RecyclerItem {
        /**
         * Every State reports this same fixed id.
         */
        override fun provideId(): String {
            return "promocodes"
        }
    }

    interface View {
        fun bindState(state: State)
    }

}
