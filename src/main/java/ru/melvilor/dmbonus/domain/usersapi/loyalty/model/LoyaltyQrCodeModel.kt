package ru.melvilor.dmbonus.domain.usersapi.loyalty.model

/**
 * Модель QR кода бонусной карты пользователя
 *
 * @param code Код QR-кода
 * @param phone Номер телефона
 * @param pan Номер бонусной карты
 * @param expirationTime Время окончания срока годности кода
 */
class LoyaltyQrCodeModel(
    val code: String,
    val phone: String,
    val pan: String,
    val expirationTime: String
)
