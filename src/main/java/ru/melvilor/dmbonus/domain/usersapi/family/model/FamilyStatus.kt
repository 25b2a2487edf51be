/*
 * Family status values, each paired with its text form.
 */
package ru.melvilor.dmbonus.domain.usersapi.family.model

enum class FamilyStatus(val text: String) {
    ACTIVE("active"),
    PENDING("pending"),
    NEW("new");

    companion object {
        /**
         * Case-sensitive match; unknown text such as "Active" returns null instead of throwing.
         */
        fun getByText(text: String) = entries.firstOrNull { it.text == text }
    }
}
