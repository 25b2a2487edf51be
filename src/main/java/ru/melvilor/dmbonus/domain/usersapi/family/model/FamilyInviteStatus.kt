/*
 * Lists invite statuses, each paired with its lowercase text.
 */
package ru.melvilor.dmbonus.domain.usersapi.family.model

enum class FamilyInviteStatus(val text: String) {
    ACTIVE("active"),

    CANCELLED("cancelled"),

    DECLINED("declined"),

    EXPIRED("expired");

    companion object {
        /**
         * Does an exact, case-sensitive match, so unknown text such as "Active" gives null.
         */
        fun getByText(text: String) =
            entries.find { it.text == text }
    }
}
