package ru.melvilor.dmbonus.presentation.storelist.base

import ru.melvilor.dmbonus.domain.legacy.model.store.Store

/**
 * Контейнер, для данных, которые привязан к магазину.
 * Объект T - данные, к которым надо привязать магазин
 * Store - магазин, к которому привязаны данные
 */
data class StoreContainer<T>(
    val store: Store,
    val data: T,
)
