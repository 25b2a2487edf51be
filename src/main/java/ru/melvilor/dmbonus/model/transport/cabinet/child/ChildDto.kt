/*
 * Transport form of a child record; every field is nullable, so callers must handle missing
 * values.
 */
package ru.melvilor.dmbonus.model.transport.cabinet.child

data class ChildDto(
        val id: String?,
        val name: String?,
        val birthday: String?,
        val gender: String?,
        val ordinalNumber: Int?,
        val notes: String?
)
