/*
 * Describes one search-suggestion row for a recycler list: State carries the typed query,
 * suggestion text, display settings, optional linked goods, brand, category or vendor, and
 * nullable click callbacks, while View is the contract for drawing a State.
 */
package ru.melvilor.dmbonus.ui.productsearchqueryitem

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.Vendor
import ru.melvilor.dmbonus.model.searchsuggestion.SuggestionType

class ProductSearchQueryItem {
    data class State(
        val searchQuery: String,
        val suggestionText: String?,
        val parentSuggestionText: String? = null,
        val position: Int,
        val icon: Int = 0,
        val iconTint: Int?,
        val imageUrl: String? = null,
        val type: SuggestionType? = null,
        val product: Goods? = null,
        val category: Category? = null,
        val brand: Brand? = null,
        val vendor: Vendor? = null,
        val arrowVisible: Boolean = false,
        val bottomLine: Boolean = false,
        val searchQueryClicked: ((Int, String) -> Unit)? = null,
        val productClicked: ((Goods) -> Unit)? = null,
        val brandClicked: ((Brand) -> Unit)? = null,
        val categoryClicked: ((Category) -> Unit)? = null,
        val vendorClicked: ((Vendor) -> Unit)? = null,
        val marginRoot: DpRect? = null,
        val marginText: DpRect? = null
    ) : RecyclerItem {
        /**
         * The id is the suggestion text, falling back to the query when there is none;
         * suggestionText null with searchQuery "milk" yields "milk", so rows sharing suggestion
         * text share an id.
         */
        override fun provideId(): String {
            return suggestionText ?: searchQuery
        }

        override fun withView(): Class<*>? = null
    }

    interface View {
        /**
         * Every callback in State may be null, so a bound row may react to no clicks.
         */
        fun bindState(state: State)
    }
}
