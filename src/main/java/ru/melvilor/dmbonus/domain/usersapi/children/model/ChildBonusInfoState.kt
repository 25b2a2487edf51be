/*
 * Enumerates six bonus info states; declaration order fixes each constant's ordinal, so reordering
 * changes those values.
 */
package ru.melvilor.dmbonus.domain.usersapi.children.model

enum class ChildBonusInfoState {
    TOO_OLD,
    OK,
    LIMIT,
    ACTIVE,
    INCOMPLETE_PROFILE,
    NEEDS_PURCHASE
}
