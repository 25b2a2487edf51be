/*
 * Builds the non-null body for editing a child from a domain Child through the nested Converter.
 */
package ru.melvilor.dmbonus.model.transport.cabinet.child

import ru.melvilor.dmbonus.model.domain.cabinet.child.Child

data class EditChildRequest(
        val name: String,
        val gender: String,
        val birthday: String,
        val ordinalNumber: Int
) {
    class Converter {
        /**
         * Sends gender's value rather than the gender object, and passes the arguments by
         * position, so they must keep the constructor's order.
         */
        fun fromChild(child: Child) = EditChildRequest(child.name, child.gender.value, child.birthday, child.ordinalNumber)
    }
}
