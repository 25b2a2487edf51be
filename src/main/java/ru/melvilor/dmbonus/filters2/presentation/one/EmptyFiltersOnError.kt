/*
 * Turns any Throwable into DeliveryFiltersModel.EMPTY and drops the error, so an onErrorReturn
 * stream continues with an empty model.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel

class EmptyFiltersOnError : Function<Throwable, DeliveryFiltersModel> {
    override fun apply(e: Throwable): DeliveryFiltersModel {
        return DeliveryFiltersModel.EMPTY
    }
}
