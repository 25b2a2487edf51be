/*
 * Holds the client's personal details as a kotlinx.serialization request model with snake_case
 * serial names. Every field is nullable, and the birth date, held in the birthday property, is
 * written by DateSerializer under the key "birthdate".
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.request

import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tinkoff.dolyame.sdk.internal.datasource.network.serializer.DateSerializer

@Serializable
internal data class ClientInfoRemote(
    @SerialName("first_name")
    val firstName: String?,
    @SerialName("last_name")
    val lastName: String?,
    @SerialName("middle_name")
    val middleName: String?,
    @Serializable(with = DateSerializer::class)
    @SerialName("birthdate")
    val birthday: Date?,
    @SerialName("email")
    val email: String?
)
