/*
 * Holds nullable user fields for an edit request, reusing User.Name for the name.
 */
package ru.melvilor.dmbonus.model.transport.cabinet.user

data class EditUserRequest(
    val gender: String?,
    val name: User.Name?,
    val phone: String?,
    val regionId: String?,
    val email: String?,
    val birthday: String?,
    val cftId: Int?,
)
