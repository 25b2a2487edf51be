/*
 * Creates a CredentialsRepository from the DI component's credentials data source and the
 * in-memory module's phone data source, passed positionally in that order.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.data.repository.CredentialsRepository

internal class CredentialsRepositoryFactory(private val diComponent: DiComponent) : () -> CredentialsRepository {
    override fun invoke(): CredentialsRepository = CredentialsRepository(
        diComponent.credentialsDataSource.value,
        diComponent.inMemoryModule.value.phoneDataSource.value,
    )
}
