package ru.melvilor.dmbonus.domain.filter

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel.Selection

// Puts the item first when its selection is the active one, otherwise adds it if it is missing
internal class SelectionMerger<T : Any>(
    val deliveryFilters: DeliveryFiltersModel,
    val selection: Selection,
    val selectedItems: List<T>
) : Function<T, List<T>> {

    override fun apply(it: T): List<T> {
        val isAlreadySelectedItem = deliveryFilters.selection == selection
        // Example: items [a, b, c], found b, active selection: [b, a, c]; inactive: [a, b, c]
        // unchanged, since b is already present.
        return if (isAlreadySelectedItem) listOf(it) + (selectedItems - it) else if (selectedItems.contains(
                it
            )
        ) selectedItems else {
            selectedItems + it
        }
    }
}
