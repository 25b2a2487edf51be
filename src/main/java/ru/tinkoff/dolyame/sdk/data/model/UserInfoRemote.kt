/*
 * Decodes a JSON user payload with kotlinx.serialization: a nullable first_name and a required
 * personal_info_update flag.
 */
package ru.tinkoff.dolyame.sdk.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserInfoRemote(
    @SerialName("first_name")
    val firstName: String?,
    @SerialName("personal_info_update")
    val needPersonalInfoUpdate: Boolean
)
