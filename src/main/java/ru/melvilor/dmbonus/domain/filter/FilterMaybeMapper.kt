/*
 * Adapts a list of user entities into a Single. The extractor picks the entity the delivery
 * filters point at, and SelectionMerger moves that entity to the front or appends it.
 */
package ru.melvilor.dmbonus.domain.filter

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel.Selection

/**
 * T must be non-null because RxJava Maybe and Single cannot carry null values.
 */
internal class FilterMaybeMapper<T : Any>(
    private val extractor: (DeliveryFiltersModel, List<T>) -> Maybe<T>,
    private val deliveryFilters: DeliveryFiltersModel,
    private val selection: Selection,
) : Function<List<T>, SingleSource<List<T>>> {

    // Falls back to the unchanged list when nothing matches the filter
    override fun apply(userEntities: List<T>): SingleSource<List<T>> =
        extractor(deliveryFilters, userEntities)
            .map(SelectionMerger(deliveryFilters, selection, userEntities))
            .switchIfEmpty(Single.just(userEntities))
}
