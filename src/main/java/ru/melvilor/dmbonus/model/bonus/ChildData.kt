/*
 * Carries a child's id with optional birthday, first name and gender strings.
 */
package ru.melvilor.dmbonus.model.bonus

data class ChildData (
    val id: Long,
    val birthday: String?,
    val firstname: String?,
    val gender: String?
)
