package ru.tinkoff.dolyame.sdk.internal.data.repository

import ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.datasource.InMemoryPurchaseDataSource

/** The purchase of this launch, kept in memory. */
internal class PurchaseRepository(inMemoryDataSource: InMemoryPurchaseDataSource) {
    val dataSource = inMemoryDataSource
}
