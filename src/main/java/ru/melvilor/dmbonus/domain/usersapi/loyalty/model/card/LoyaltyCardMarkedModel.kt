package ru.melvilor.dmbonus.domain.usersapi.loyalty.model.card

import java.util.Date

/**
 * Модель карты с маркировкой
 *
 * @param amount Сумма
 * @param idOperation Идентификатор операции
 * @param idPromotion Идентификатор промоакции
 * @param idRestriction Идентификатор ограничения
 * @param activationDate Дата активации
 * @param expirationDate Дата истечения срока годности
 */
data class LoyaltyCardMarkedModel(
    val amount: Double,
    val idOperation: Long,
    val idPromotion: Long,
    val idRestriction: String,
    val activationDate: Date?,
    val expirationDate: Date?
)
