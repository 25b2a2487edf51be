/*
 * Holds a basket order reply parsed by Gson; every field is nullable, so a key missing from the
 * JSON leaves that property null.
 */
package ru.melvilor.dmbonus.model.basket

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.commons.Price

data class BasketOrderResponse(val id: String?,
                               val date: String?,
                               @SerializedName("bonus_payment") val bonusPayment: BonusPayment?,
                               val link: PaymentLink?,
                               @SerializedName("total") val totalPrice: Price?
)
