/*
 * Carries a child's name, gender, birthday and ordinal number as one request object; all four
 * values are required.
 */
package ru.melvilor.dmbonus.network.users.model.child

class EditChildRequest(
        val name: String,
        val gender: String,
        val birthday: String,
        val ordinalNumber: Int
)
