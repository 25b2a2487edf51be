/*
 * Handles a deleted shop id by reading the delivery filters in a coroutine that rxSingle bridges
 * into a Single. It then flat-maps the filters through ClearShopSelectionMapper, which clears the
 * selection if it points at the held store and emits the deleted id.
 */
package ru.melvilor.dmbonus.domain.shops

import io.reactivex.rxjava3.core.SingleSource
import kotlinx.coroutines.rx3.rxSingle
import ru.melvilor.dmbonus.domain.legacy.model.store.Store

internal class DeletedShopHandler(
    private val repository: ShopsFlowProvider,
    private val store: Store
) : io.reactivex.rxjava3.functions.Function<Any, SingleSource<String>> {
    override fun apply(deletedShopId: Any): SingleSource<String> {
        return rxSingle {
            repository.deliveryFilters.getDeliveryFilters()
        }
            .flatMap(ClearShopSelectionMapper(store, repository, deletedShopId as String))
    }
}
