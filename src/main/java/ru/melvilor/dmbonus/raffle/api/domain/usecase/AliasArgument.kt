package ru.melvilor.dmbonus.raffle.api.domain.usecase

/**
 * Модель Alias розыгрыша
 */
class AliasArgument(
    val alias: String
)
