/*
 * Serializable payment entry with an amount; the JSON key no fills number.
 */
package ru.tinkoff.dolyame.sdk.data.model

import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tinkoff.dolyame.sdk.data.converter.DateSerializer

/**
 * The date field needs DateSerializer, because kotlinx.serialization has no built-in serializer
 * for java.util.Date.
 */
@Serializable
data class PaymentRemote(
    @SerialName("no") val number: Int,
    @Serializable(DateSerializer::class) val date: Date,
    val amount: Double
)
