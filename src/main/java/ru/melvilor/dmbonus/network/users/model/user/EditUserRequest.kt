/*
 * Profile edit payload where only name is required; with no SerializedName, the JSON keys equal
 * property names such as regionId and cftId.
 */
package ru.melvilor.dmbonus.network.users.model.user

data class EditUserRequest(
    val gender : String?,
    val name: UserNameResponse,
    val phone : String?,
    val regionId : String?,
    val email: String?,
    val birthday: String?,
    val cftId : Int?,
    val onlyDigitalCheques: Boolean?
)
