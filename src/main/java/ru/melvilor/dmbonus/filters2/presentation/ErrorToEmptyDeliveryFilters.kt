/*
 * RxJava error mapper: every Throwable becomes DeliveryFiltersModel.EMPTY, so a failed
 * delivery-filters request yields empty filters.
 */
package ru.melvilor.dmbonus.filters2.presentation

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel

class ErrorToEmptyDeliveryFilters : Function<Throwable, DeliveryFiltersModel> {
    override fun apply(t: Throwable): DeliveryFiltersModel = DeliveryFiltersModel.EMPTY
}
