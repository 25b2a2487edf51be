package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.data.datasource.CredentialsDataSource
import ru.tinkoff.dolyame.sdk.internal.di.api.DiEntryPoint

/**
 * The when has no else branch, so any new DiEntryPoint value stops compilation until it is mapped
 * here.
 */
internal class DataSourceSelector(private val diComponent: DiComponent) : () -> CredentialsDataSource {
    // The public app keeps credentials in local storage, the T-Bank app keeps them in memory.
    override fun invoke(): CredentialsDataSource = when (diComponent.entryPoint) {
        DiEntryPoint.PUBLIC_APP -> diComponent.localDataSourceModule.value.credentialsSource.value
        DiEntryPoint.T_BANK_APP -> diComponent.inMemoryModule.value.credentialsDataSource.value
    }
}
