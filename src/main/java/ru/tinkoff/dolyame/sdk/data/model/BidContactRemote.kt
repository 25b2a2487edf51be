package ru.tinkoff.dolyame.sdk.data.model

import java.util.Date
import kotlinx.serialization.Serializable
import ru.tinkoff.dolyame.sdk.data.converter.DateSerializer

// Тип объекта API (информация о клиенте)

@Serializable
internal data class BidContactRemote(
    @Serializable(with = DateSerializer::class) val birthDate: Date? = null,
    val email: String? = null,
    val fio: BidContactFioRemote? = null
)
