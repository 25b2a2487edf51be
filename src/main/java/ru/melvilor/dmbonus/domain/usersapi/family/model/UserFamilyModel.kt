/*
 * One family member's contact details; every field is non-null, though the nested NameModel parts
 * may be null.
 */
package ru.melvilor.dmbonus.domain.usersapi.family.model

data class UserFamilyModel(
    val id: String,
    val nameModel: NameModel,
    val phone: String,
    val email: String,
    val gender: String
)
