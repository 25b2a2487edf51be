/*
 * Card states, each paired with a lowercase string type.
 */
package ru.melvilor.dmbonus.domain.usersapi.model

enum class UserLoyaltyCardState(val type: String) {
    ACTIVE("active"),
    BLOCKED("blocked"),
    RESTRICTED("restricted"),
    UNKNOWN("unknown")
}
