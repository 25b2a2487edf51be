/*
 * For the id of a shop being deleted, reads the current delivery filters through a coroutine
 * wrapped as a Single. It then flat-maps them into DeletedShopFilterMapper, which may clear the
 * matching pick-up point before it re-emits the id.
 */
package ru.melvilor.dmbonus.domain.pos

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.rx3.rxSingle
import ru.melvilor.dmbonus.domain.legacy.model.store.Store

class DeletedShopSingleMapper(private val service: PosShopsService, private val store: Store): Function<String, Single<String>> {
    override fun apply(deletedShopId: String): Single<String> {
        return rxSingle(EmptyCoroutineContext) { DeliveryFiltersDefaultLambda(service).invoke() }
            .flatMap(DeletedShopFilterMapper(store, service, deletedShopId))
    }
}
