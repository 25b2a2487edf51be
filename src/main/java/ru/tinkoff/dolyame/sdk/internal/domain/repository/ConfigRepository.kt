package ru.tinkoff.dolyame.sdk.internal.domain.repository

import ru.tinkoff.dolyame.sdk.internal.model.ConfigBase

/** The partner's SDK config: remote first, then the saved and built-in copies. */
internal interface ConfigRepository {
    suspend fun loadConfig(): Result<ConfigBase>
}
