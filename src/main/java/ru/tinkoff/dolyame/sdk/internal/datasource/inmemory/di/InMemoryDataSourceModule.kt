/*
 * Holds in-memory data sources for bids, credentials, purchases and phone, each wrapped in its own
 * Lazy so that it is built only when first needed and then reused for the module's lifetime.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.di

import ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.datasource.BidDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.datasource.InMemoryCredentialsDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.datasource.InMemoryPhoneDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.datasource.InMemoryPurchaseDataSource
import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.CoreDependencies

/**
 * Module for providing various data sources.
 */
internal class InMemoryDataSourceModule(
    dependencies: CoreDependencies
) {

    /**
     * Callers read these through .value; with Kotlin's default synchronized lazy, exactly one
     * instance is created per property even under concurrent first access.
     */
    val bidDataSource = lazy { BidDataSource() }
    val credentialsDataSource = lazy { InMemoryCredentialsDataSource() }
    val purchaseDataSource = lazy { InMemoryPurchaseDataSource() }
    val phoneDataSource = lazy { InMemoryPhoneDataSource() }

}
