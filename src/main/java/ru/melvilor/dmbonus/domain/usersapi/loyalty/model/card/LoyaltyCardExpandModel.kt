package ru.melvilor.dmbonus.domain.usersapi.loyalty.model.card

/**
 * Модель поля доступных для выбора для дополнительного заполнения поля (expand)
 */
enum class LoyaltyCardExpandModel {
    /**
     * EnumSets of these go into the repository's params arguments.
     */
    CARDS, MARKED, ORDERS,
}
