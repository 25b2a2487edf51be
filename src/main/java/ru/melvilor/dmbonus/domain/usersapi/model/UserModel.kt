/*
 * Holds a user's profile, with every field nullable and the name split into first, middle and last
 * parts.
 */
package ru.melvilor.dmbonus.domain.usersapi.model

import ru.melvilor.dmbonus.domain.usersapi.children.model.Gender

data class UserModel(
    val id: String?,
    val birthday: String?,
    val cftId: Int?,
    val email: String?,
    val emailConfirmed: Boolean?,
    val gender: String?,
    val name: Name?,
    val phone: String?,
    val regionId: String?,
    val onlyDigitalCheques: Boolean?,
    /** A tester's account, which sees the screens still in trial. */
    val isTest: Boolean? = null,
) {

    /**
     * Only the exact lowercase strings male and female match, so any other value, including null,
     * gives null.
     */
    fun getGenderNum(): Gender? = when (gender) {
        "male" -> Gender.MALE
        "female" -> Gender.FEMALE
        else -> null
    }

    data class Name(
        val first: String?,
        val middle: String?,
        val last: String?
    )
}
