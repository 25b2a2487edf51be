/*
 * Holds one payment entry decoded from a network response by kotlinx.serialization.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response

import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tinkoff.dolyame.sdk.internal.datasource.network.serializer.DateSerializer

/**
 * The JSON key "no" fills number, and date is parsed by DateSerializer.
 */
@Serializable
internal data class PaymentRemote(
    @SerialName("no") val number: Int,
    @Serializable(with = DateSerializer::class) val date: Date,
    val amount: Double,
)
