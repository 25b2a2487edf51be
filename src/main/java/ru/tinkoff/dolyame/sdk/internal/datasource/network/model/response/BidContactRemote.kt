/*
 * Optional contact fields; each defaults to null, so any absent key decodes without error.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response

import java.util.Date
import kotlinx.serialization.Serializable
import ru.tinkoff.dolyame.sdk.internal.datasource.network.serializer.DateSerializer

@Serializable
internal data class BidContactRemote(
    @Serializable(with = DateSerializer::class)
    val birthDate: Date? = null,
    val email: String? = null,
    val fio: BidContactFioRemote? = null,
)
