/*
 * Wraps each Store from a list in a StoreContainer as an RxJava Function for Single.map, keeping
 * order and size.
 */
package ru.melvilor.dmbonus.shops.presentation.shoplist

import io.reactivex.rxjava3.functions.Function

import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.ui.storesmap.StoreContainer

object StoreContainerMapper : Function<List<Store>, List<StoreContainer>> {
    override fun apply(t: List<Store>): List<StoreContainer> = t.map { StoreContainer(store = it) }
}
