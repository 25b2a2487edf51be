package ru.melvilor.dmbonus.domain.usersapi.express.model

/**
 * Cache entry for the express config, which may be absent.
 */
data class ExpressDataModel(
    val expressConfig: ExpressConfigModel?
)
