/*
 * Declares the contract for reading, editing and tracking delivery filters, with a suspending read
 * and an RxJava Single for edits.
 */
package ru.melvilor.dmbonus.domain.usersapi.filter

import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel

interface UserFiltersRepository {

    /**
     * Both arguments have defaults, so a caller may pass neither.
     */
    suspend fun getDeliveryFilters(regionIso: String? = null, forceUpdateFilters: Boolean = false): DeliveryFiltersModel

    fun wasStoreDeliveryFilterSelected(): Boolean

    fun wereDeliveryFiltersRequested(): Boolean

    fun deliveryFilterSelectionRequestCount(): Int

    fun editDeliveryFilters(deliveryFiltersModel: DeliveryFiltersModel): Single<DeliveryFiltersModel>

}
