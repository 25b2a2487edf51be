/*
 * Holds recipient contact fields, all nullable, including a nullable main-user flag.
 */
package ru.melvilor.dmbonus.domain.usersapi.model

data class LastRecipientDataModel(
    val name: String?,
    val middleName: String?,
    val phone: String?,
    val email: String?,
    val isMainUser: Boolean?
)
