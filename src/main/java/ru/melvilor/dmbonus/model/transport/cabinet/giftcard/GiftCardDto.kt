package ru.melvilor.dmbonus.model.transport.cabinet.giftcard

import com.google.gson.annotations.SerializedName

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
    @SerializedName("expires_at")
    val expiresAt: String?,
    /**Дата добавления карты*/
    @SerializedName("created_at")
    val createdAt: String?,
)
