package ru.melvilor.dmbonus.model.transport.cabinet.giftcard

import fg.b_2

import ru.melvilor.dmbonus.model.giftcard.GiftCardType

/**
 * Both dates are nullable raw strings; balance is a Double, not an exact decimal.
 */
data class GiftCardDto(
    val id: String,
    /**Номер карты*/
    val number: String,
    /**Баланс карты*/
    val balance: Double,
    /**Тип карты*/
    val type: GiftCardType,
    /**Дата окончания действия*/
    @b_2("expires_at")
    val expiresAt: String?,
    /**Дата добавления карты*/
    @b_2("created_at")
    val createdAt: String?,
)
