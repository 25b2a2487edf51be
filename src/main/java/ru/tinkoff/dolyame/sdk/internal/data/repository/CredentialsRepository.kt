package ru.tinkoff.dolyame.sdk.internal.data.repository

import ru.tinkoff.dolyame.sdk.internal.data.datasource.CredentialsDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.datasource.InMemoryPhoneDataSource

/**
 * The signed-in user's credentials ([store]: in memory or in preferences, by entry point) and the
 * phone being confirmed.
 */
internal class CredentialsRepository(
    val store: CredentialsDataSource,
    val phoneDataSource: InMemoryPhoneDataSource,
)
