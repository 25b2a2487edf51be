/*
 * Defines a view contract that renders a ViewState of visibility, selection and an optional date,
 * plus ProductValue, which wraps a nullable product.
 */
package ru.melvilor.dmbonus.favoritescategories.api.presentation

import com.melvilor.recycli.adapters.RecyclerItem

import java.util.Date

import ru.melvilor.dmbonus.model.product.ProductModel

interface FavoriteCategoriesView<T: RecyclerItem> {
    fun render(state: ViewState)

    data class ViewState(
        val isVisible: Boolean,
        val isSelected: Boolean,
        val date: Date?,
    ) {
        // Prints as State(...) rather than ViewState(...), so log output uses the shorter name.
        override fun toString(): String =
            "State(isVisible=$isVisible, isSelected=$isSelected, date=$date)"
    }

    data class ProductValue(val productModel: ProductModel?) {
        /**
         * Likewise prints as Value(...) instead of ProductValue(...).
         */
        override fun toString(): String = "Value(productModel=$productModel)"
    }
}
